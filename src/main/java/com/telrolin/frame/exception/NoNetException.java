/*
 * Signals that no network is available, tagged with the no-network state code.
 */
package com.telrolin.frame.exception;

public class NoNetException extends HttpException{
    public NoNetException() {
        super(STATE_NO_NET);
    }
}
