/*
 * Talks to the server's file store with its own OkHttpClient, which adds only NetInterceptor, so
 * RetrofitClient's user and JSON interceptors never touch these calls. upload posts the file's raw
 * bytes with its name as a query parameter and parses the JSON answer into Data. download streams
 * a URL into the cache's download folder. The public methods wrap these in Flowable.fromCallable,
 * so nothing runs until subscription, and thrown errors, such as a non-2xx reply, reach
 * subscribers as onError.
 */
package com.telrolin.telrolin.common.retrofit.upload;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.common.data.Data;
import com.telrolin.telrolin.common.media.icr.LrcEntry;
import com.telrolin.telrolin.common.media.icr.LrcUtils;
import com.telrolin.telrolin.common.retrofit.NetInterceptor;
import com.telrolin.telrolin.common.utils.FileUtils;
import com.telrolin.telrolin.common.view.ContextProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 文件存储: uploads local files to the file store of the server (R.string.server_url, path
 * oss/upload?name=..., raw file as body, answer Data with the file's URL) and downloads files into
 * the cache. Each Flowable does its work when subscribed.
 */
public class OssUpload {
    /**
     * Created eagerly when the class loads, so one client and its connection pool serve every
     * call.
     */
    private static final OssUpload sInstance = new OssUpload();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new NetInterceptor())
            .build();
    private final Gson gson = new Gson();

    private OssUpload() {
    }

    public static OssUpload getInstance() {
        return sInstance;
    }

    public Flowable<Data<String>> uploadFile(final String localPath) {
        return Flowable.fromCallable(new Callable<Data<String>>() {
            @Override
            public Data<String> call() throws Exception {
                return upload(localPath);
            }
        });
    }

    public Flowable<Data<String>> uploadImage(String localPath) {
        return uploadFile(localPath);
    }

    /**
     * Uploads one after the other; the URLs keep the order of the paths. The first failure is the
     * answer.
     */
    public Flowable<Data<List<String>>> uploadImage(final List<String> localPaths) {
        return Flowable.fromCallable(new Callable<Data<List<String>>>() {
            @Override
            public Data<List<String>> call() throws Exception {
                List<String> urls = new ArrayList<>();
                for (String path : localPaths) {
                    // Uploads run one after another inside one callable. With paths a, b, c where
                    // b fails, a is uploaded, c is never tried, and the answer carries b's status
                    // and message.
                    Data<String> data = upload(path);
                    if (!data.isSuccess()) {
                        Data<List<String>> fail = new Data<>();
                        fail.setStatus(data.getStatus());
                        fail.setMsg(data.getMsg());
                        return fail;
                    }
                    urls.add(data.getData());
                }
                return Data.successData(urls);
            }
        });
    }

    /**
     * Emits the local path of the downloaded file; an empty URL gives an empty path.
     */
    public Flowable<String> downLoad(final String url) {
        return Flowable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return download(url);
            }
        });
    }

    public Flowable<Data<List<LrcEntry>>> getLrc(final String url) {
        return Flowable.fromCallable(new Callable<Data<List<LrcEntry>>>() {
            @Override
            public Data<List<LrcEntry>> call() throws Exception {
                // Downloads first and then parses the saved file.
                return Data.successData(LrcUtils.parseLrc(new File(download(url))));
            }
        });
    }

    private Data<String> upload(String localPath) throws IOException {
        File file = new File(localPath);
        // addPathSegments appends oss/upload to whatever path the base URL already has.
        HttpUrl url = HttpUrl.get(ContextProvider.getContext().getString(R.string.server_url))
                .newBuilder()
                .addPathSegments("oss/upload")
                .addQueryParameter("name", file.getName())
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        // try-with-resources closes the response, and with it the body stream, even when parsing
        // throws.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // Only HTTP failures throw; a 2xx reply whose Data reports a failure is returned
                // for callers to check.
                throw new IOException("upload failed: " + response.code());
            }
            return gson.fromJson(response.body().string(), new TypeToken<Data<String>>() {
            }.getType());
        }
    }

    private String download(String url) throws IOException {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = Uri.parse(url).getLastPathSegment();
        // With no path segment, the URL's hash is the name. Downloads with the same name overwrite
        // each other in the cache.
        File file = new File(FileUtils.getCacheFile("download"), name == null ? String.valueOf(url.hashCode()) : name);
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("download failed: " + response.code());
            }
            InputStream in = response.body().byteStream();
            // The output is closed in finally; the input stream closes with the response.
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        }
        return file.getAbsolutePath();
    }
}
