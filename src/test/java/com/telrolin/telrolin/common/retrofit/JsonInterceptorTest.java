/*
 * Sends a POST through an OkHttpClient whose chain is UserParamsInterceptor, then JsonInterceptor,
 * then a capturing interceptor. The capturing interceptor keeps the request as rewritten and
 * answers 200 "{}" with no network, and send returns the body as sent. One test checks that a form
 * becomes JSON with the user's fields; the other checks that a PostBeanBody passes unchanged.
 */
package com.telrolin.telrolin.common.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telrolin.telrolin.common.data.account.User;
import com.telrolin.telrolin.common.utils.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import static org.junit.Assert.assertEquals;

/**
 * The client's chain: form fields (and the logged-in user) become one JSON object, "x[]" fields a
 * list; an @Body bean passes as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonInterceptorTest {
    /**
     * The request as the two interceptors left it, set again by each send.
     */
    private Request sent;

    private String send(RequestBody body) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new UserParamsInterceptor())
                .addInterceptor(new JsonInterceptor())
                .addInterceptor(chain -> {
                    sent = chain.request();
                    return new Response.Builder().request(sent).protocol(Protocol.HTTP_1_1).code(200)
                            .message("OK").body(ResponseBody.create(null, "{}")).build();
                })
                .build();
        client.newCall(new Request.Builder().url("http://127.0.0.1/a").post(body).build()).execute();
        Buffer buffer = new Buffer();
        // The body is written into an okio Buffer and read back as UTF-8 text.
        sent.body().writeTo(buffer);
        return buffer.readUtf8();
    }

    @After
    public void tearDown() {
        // Clears the user so no other test sees it.
        UserManager.getInstance().setUser(null);
    }

    @Test
    public void formBecomesJsonWithTheUser() throws Exception {
        // User id 7 comes out as customerId and token "t" as token; the two "ids[]" fields merge
        // into one array under "ids", and the plain "id" stays the string "3".
        UserManager.getInstance().setUser(new Gson().fromJson("{\"id\":\"7\",\"token\":\"t\"}", User.class));
        JsonObject json = new Gson().fromJson(send(new FormBody.Builder().add("id", "3")
                .add("ids[]", "1").add("ids[]", "2").build()), JsonObject.class);
        assertEquals("application/json; charset=utf-8", sent.body().contentType().toString());
        assertEquals("3", json.get("id").getAsString());
        assertEquals("[\"1\",\"2\"]", json.get("ids").toString());
        assertEquals("7", json.get("customerId").getAsString());
        assertEquals("t", json.get("token").getAsString());
    }

    @Test
    public void bodyBeanPassesThrough() throws Exception {
        // The map is serialised once as {"a":"b"}, and JsonInterceptor leaves it as it is.
        assertEquals("{\"a\":\"b\"}", send(PostBeanBody.create(Collections.singletonMap("a", "b"))));
    }
}
