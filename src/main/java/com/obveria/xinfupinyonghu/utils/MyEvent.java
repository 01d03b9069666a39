/*
 * Carries one message string; ValidateUtil posts it on the default EventBus.
 */
package com.obveria.xinfupinyonghu.utils;

public class MyEvent {
    private String mMsg;
    public MyEvent(String msg){
        mMsg = msg;
    }
    public String getmMsg(){
        return mMsg;
    }
}
