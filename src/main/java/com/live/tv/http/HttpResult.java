/*
 * Generic response wrapper whose single payload field, named body, is read and written through
 * getData and setData.
 */
package com.live.tv.http;

public class HttpResult<T> {
    private T body;

    public T getData() {
        return body;
    }

    public void setData(T data) {
        this.body = data;
    }

}
