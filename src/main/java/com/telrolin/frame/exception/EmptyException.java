/*
 * Signals a response that carried no data, tagged with the empty state code.
 */
package com.telrolin.frame.exception;

public class EmptyException extends HttpException{
    public EmptyException() {
        super(STATE_EMPTY);
    }
}
