/*
 * Holds a login result as four strings, id, type, session_key and checkinfo, with plain getters
 * and setters.
 */
package com.obveria.xinfupinyonghu.bean;

public class LogInBean {

    private String id;
    private String type;
    /**
     * Kept as given, and HttpResponseHandlerTest reads a key of the same name, session_key, from
     * the login reply.
     */
    private String session_key;
    private String checkinfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSession_key() {
        return session_key;
    }

    public void setSession_key(String session_key) {
        this.session_key = session_key;
    }

    public String getCheckinfo() {
        return checkinfo;
    }

    public void setCheckinfo(String checkinfo) {
        this.checkinfo = checkinfo;
    }
}
