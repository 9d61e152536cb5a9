/*
 * Rewrites outgoing OkHttp requests before they are sent. For a POST with a form body, it turns
 * the fields into one JSON object: a plain field becomes a string entry, and every "name[]" field
 * is added to a list under "name". A GET is replaced by a POST whose JSON body is {"data": ...},
 * where the value is the AES256Encryption output for the JSON of an empty map. Every other
 * request, including a POST whose body is already JSON, goes on unchanged.
 */
package com.telrolin.telrolin.common.retrofit;

import android.util.Log;

import com.google.gson.Gson;
import com.telrolin.telrolin.common.retrofit.secret.AES256Encryption;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 描述：将表单请求转换为JSON请求体
 */
public class JsonInterceptor implements Interceptor {
    /**
     * One Gson instance, created in the constructor and reused by every call on this interceptor.
     */
    private Gson mGson;

    public JsonInterceptor() {
        this.mGson = new Gson();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String method = request.method();
        // A POST with another body (an @Body JSON bean) passes through unchanged.
        if ("POST".equals(method) && request.body() instanceof FormBody) {
            FormBody requestBody = (FormBody) request.body();
            Map<String, Object> bodyMap = new HashMap<>();
            for (int i = 0; i < requestBody.size(); i++) {
                String key = requestBody.name(i);
                String value = requestBody.value(i);
                // For example, the fields ids[]=1, ids[]=2 and name=x become
                // {"ids":["1","2"],"name":"x"}. If a plain key repeats, the later value replaces
                // the earlier one. JSON key order follows HashMap iteration, not the order of the
                // form fields.
                if (!key.contains("[]")) {
                    bodyMap.put(key, value);
                } else {
                    // "name[]" fields are collected into a list under "name"
                    String[] split = key.split("\\[\\]");
                    String arrayKey = split[0];
                    if (!bodyMap.containsKey(arrayKey)) {
                        List<String> item = new ArrayList<>();
                        item.add(value);
                        bodyMap.put(arrayKey, item);
                    } else {
                        ((List<String>) bodyMap.get(arrayKey)).add(value);
                    }
                }
            }
            String json = "";
            try {
                json = mGson.toJson(bodyMap);
            } catch (Exception e) {
                e.printStackTrace();
                // If serialization fails, the request is still sent, with an empty body labelled
                // as JSON.
                json = "";
            }
            // newBuilder keeps the URL and headers and swaps only the body, and the new body's
            // media type sets the content type to JSON.
            request = request.newBuilder().post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();

        } else if ("GET".equals(method)){
            request = formatGetRequest(request);
        }

        return chain.proceed(request);
    }

    /**
     * Builds the body from a new empty map, so the JSON that gets encrypted is always "{}".
     */
    private Request formatGetRequest(Request request){

        String json = "";
        try {
            HashMap<String, Object> bodyMap = new HashMap<>();
            json = mGson.toJson(bodyMap);
            Log.d("params", json);
            json = AES256Encryption.encrypt(json);
        } catch (Exception e) {
            e.printStackTrace();
            // If encryption throws, "data" is sent as an empty string instead of ciphertext.
            json = "";
        }

        Map<String,Object> params = new HashMap<>();
        params.put("data", json);
        json = mGson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        return request.newBuilder().post(body).build();
    }
}
