/*
 * Mutable wrapper around one string result, set by the constructor or the setter.
 */
package com.dorbetor.appsecond;

public class MyResult {
    private String MyResult;

    public MyResult(String myResult) {
        this.MyResult= myResult;
    }

    public String getMyResult() {
        return MyResult;
    }

    public void setMyResult(String myResult) {
        MyResult = myResult;
    }
}
