package com.telrolin.telrolin.common.retrofit;

import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.view.ContextProvider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描述：网络请求客户端. The server's base URL is the setting R.string.server_url.
 */
public class RetrofitClient {
    private static DataApi sDataApi;

    /**
     * Interceptors run in order: no network fails first, then the user is added to form calls,
     * then form calls become JSON.
     */
    public static synchronized DataApi getDataApi() {
        if (sDataApi == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new NetInterceptor())
                    .addInterceptor(new UserParamsInterceptor())
                    .addInterceptor(new JsonInterceptor())
                    .build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ContextProvider.getContext().getString(R.string.server_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            sDataApi = retrofit.create(DataApi.class);
        }
        return sDataApi;
    }
}
