/*
 * Rewrites form-encoded requests so they carry the logged-in user's id and token before passing
 * them on down the chain.
 */
package com.telrolin.telrolin.common.retrofit;

import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.utils.UserManager;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：表单请求加上登录用户的customerId和token, the same two fields the @Body beans carry, so the
 * server knows the user. Nothing is added when nobody is logged in.
 */
public class UserParamsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        User user = UserManager.getInstance().getUser();
        // Only FormBody requests change; JSON bodies, requests with no body and calls made while
        // logged out pass as they are.
        if (user != null && request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            FormBody.Builder builder = new FormBody.Builder();
            for (int i = 0; i < body.size(); i++) {
                // addEncoded copies the already encoded fields as they are, so they are not
                // encoded twice.
                builder.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
            // A null id or token is sent as an empty value, so both fields are present whenever a
            // user exists.
            builder.add("customerId", user.getId() == null ? "" : user.getId());
            builder.add("token", user.getToken() == null ? "" : user.getToken());
            request = request.newBuilder().method(request.method(), builder.build()).build();
        }
        return chain.proceed(request);
    }
}
