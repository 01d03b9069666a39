/*
 * Holds one row as two strings, sign_address and time, which QianDaoAdapter shows as the row's
 * title and time text.
 */
package com.obveria.xinfupinyonghu.bean;

public class QianDaoLieBiaoBean {

    private String sign_address;
    private String time;

    public String getSign_address() {
        return sign_address;
    }

    public void setSign_address(String sign_address) {
        this.sign_address = sign_address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
