/*
 * Carries a failure message and code reported by the server in a response.
 */
package com.telrolin.frame.exception;

public class ServerException extends HttpException{
    public ServerException(String msg,int errorCode){
        super(msg,errorCode);
    }

}
