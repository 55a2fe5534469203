// Stand-in for Qiniu's UploadManager (com.qiniu.android.storage.UploadManager): POSTs the file's bytes to the backend stand-in at
// http://files.example/upload?token=<token>&name=<file name> and reports on the main looper.
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadManager {

    private static final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void put(String filePath, final String key, String token, final UpCompletionHandler handler,
                    final UploadOptions options) {
        File file = new File(filePath);
        // The key is not sent; the server gets the file's own name, while Qiniu's UploadManager
        // stores the upload under key.
        HttpUrl url = HttpUrl.parse("http://files.example/upload").newBuilder()
                .addQueryParameter("token", token)
                .addQueryParameter("name", file.getName())
                .build();
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                report(new ResponseInfo(-1, e.toString()), null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                try {
                    JSONObject json = new JSONObject(body);
                    if (response.code() == 200) {
                        report(new ResponseInfo(200, null), json);
                    } else {
                        report(new ResponseInfo(response.code(), json.optString("error", body)), null);
                    }
                } catch (JSONException e) {
                    report(new ResponseInfo(response.code(), "bad answer: " + body), null);
                }
            }

            private void report(final ResponseInfo info, final JSONObject json) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Progress comes once, at 1.0 and only on success, where Qiniu reports it
                        // as the bytes go out.
                        if (info.isOK() && options != null && options.progressHandler != null) {
                            options.progressHandler.progress(key, 1.0);
                        }
                        handler.complete(key, info, json);
                    }
                });
            }
        });
    }
}
