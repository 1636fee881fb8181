/*
 * Generic envelope for server replies, carrying a result code, another code, a message and a typed
 * body. It exposes getters only, and nothing here checks or defaults the values, so any of them
 * can be null.
 */
package com.school.finlabedu.request;

/**
 * 服务器返回的外层：errorCode 为 "1" 表示成功，body 为数据
 */
public class Response<T> {

    private String errorCode;
    private String code;
    private String message;
    private T body;

    public String getErrorCode() {
        return errorCode;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getBody() {
        return body;
    }
}
