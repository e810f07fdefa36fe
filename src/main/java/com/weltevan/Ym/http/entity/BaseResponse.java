package com.weltevan.Ym.http.entity;

/**
 * The server's envelope: code 200 is success, msg explains any other code, data is the payload.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
