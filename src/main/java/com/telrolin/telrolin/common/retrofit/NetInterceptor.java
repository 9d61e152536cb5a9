/*
 * Stops a request before it is sent when NetUtils reports that there is no network, so the caller
 * gets a NoNetException instead of a connection attempt.
 */
package com.telrolin.telrolin.common.retrofit;

import com.telrolin.frame.exception.NoNetException;
import com.telrolin.frame.utils.NetUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：网络拦截器
 */
public class NetInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        if (!NetUtils.isNetwork()) {
            throw new NoNetException();
        }
        Request request = chain.request();
        return chain.proceed(request);
    }
}
