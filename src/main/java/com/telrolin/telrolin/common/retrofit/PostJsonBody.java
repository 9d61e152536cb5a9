package com.telrolin.telrolin.common.retrofit;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A request body that is the JSON form of a bean. Retrofit sends it as it is for an @Body
 * parameter, and JsonInterceptor lets it pass.
 */
public class PostJsonBody extends RequestBody {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final byte[] content;

    protected PostJsonBody(Object body) {
        content = new Gson().toJson(body).getBytes(java.nio.charset.Charset.forName("UTF-8"));
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public long contentLength() {
        return content.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content);
    }
}
