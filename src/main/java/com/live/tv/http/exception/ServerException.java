package com.live.tv.http.exception;

import java.io.IOException;

/**
 * A request that the server refused, with the text the server gave.
 */
public class ServerException extends IOException {

    public String message;

    public ServerException(String message) {
        super(message);
        this.message = message;
    }
}
