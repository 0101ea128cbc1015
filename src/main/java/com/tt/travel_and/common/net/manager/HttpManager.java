/*
 * Builds one shared Retrofit lazily on the first getInstance call, using a default OkHttpClient
 * and Gson conversion, and hands out service proxies through req.
 */
package com.tt.travel_and.common.net.manager;

import android.os.Handler;
import android.os.Looper;

import com.tt.travel_and.R;
import com.tt.travel_and.base.TravelApplication;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 全局唯一的 Retrofit。地址取自 R.string.base_url；回调固定投递到主线程（Retrofit 只在 Dalvik 上才自动这样做）。
 */
public class HttpManager {
    private static HttpManager instance;
    private final Retrofit retrofit;

    private HttpManager() {
        // Handler on the main looper; the executor below posts every callback to it, so listeners
        // may touch views directly.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(TravelApplication.getContext().getString(R.string.base_url))
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build();
    }

    /**
     * synchronized keeps concurrent first calls from building two instances; the application
     * context must already exist at that point.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * service must be a Retrofit interface; each call delegates to retrofit.create.
     */
    public <S> S req(Class<S> service) {
        return retrofit.create(service);
    }
}
