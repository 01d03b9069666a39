/*
 * Holds one server reply as plain strings, which fastjson fills through the setters. code is
 * compared as text, so the string "200" is what counts. obj stays unparsed until a caller parses
 * it.
 */
package com.obveria.network.entity;

/**
 * 服务器的回复: {"code":..., "message":..., "obj":...}; obj 保存内容的 JSON 文本。
 */
public class BaseJsonEntity {
    private String code;
    private String message;
    private String obj;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getObj() {
        return obj;
    }

    public void setObj(String obj) {
        this.obj = obj;
    }
}
