/*
 * Stand-in for the ad SDK (not served by any registry here): plain placeholder ads ("广告") so
 * that the app's splash and banner code runs. Only the members the app calls.
 */
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
