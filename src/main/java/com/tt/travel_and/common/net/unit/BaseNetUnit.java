/*
 * Base for request units: a subclass stores a Retrofit Call and a listener, then enqueue runs the
 * call, classifies the response, and asks the subclass to parse the success payload and deliver
 * it. parse runs inside the error handling, so its exceptions become onSysErr; deliver runs after
 * that handling.
 */
package com.tt.travel_and.common.net.unit;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tt.travel_and.R;
import com.tt.travel_and.base.TravelApplication;
import com.tt.travel_and.common.net.listener.NetListener;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 一个请求单元只跑一个 Call。返回格式 {"code":200,"msg":"...","data":...}：
 * code != 200 → onFail；HTTP 错误或无法解析 → onSysErr；IOException → onNetErr。
 */
public abstract class BaseNetUnit {
    /**
     * Set by the subclass setCall; a Retrofit Call can be enqueued only once, so each request
     * needs a fresh Call.
     */
    protected Call<ResponseBody> call;

    /** 取消后不再有任何回调 */
    public void cancelRequest() {
        if (call != null) {
            call.cancel();
        }
    }

    /** 解析成功结果，抛异常即系统异常 */
    protected abstract Object parse(String body, JsonObject root) throws Exception;

    protected abstract void deliver(Object result);

    /** 没有设置 call 时什么也不做 */
    protected void enqueue(final NetListener listener) {
        if (call == null) {
            return;
        }
        listener.onLoadStart();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                if (c.isCanceled()) {
                    return;
                }
                listener.onLoadFinished();
                int code;
                String msg = null;
                Object result = null;
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status joins the parse failures: for example, HTTP 500 ends in
                        // onSysErr(500, generic message).
                        throw new IOException("HTTP " + response.code());
                    }
                    String body = response.body().string();
                    JsonObject root = JsonParser.parseString(body).getAsJsonObject();
                    // A body without "code" makes get return null and throw, and a non-object body
                    // fails getAsJsonObject; both lead to onSysErr.
                    code = root.get("code").getAsInt();
                    if (code != 200) {
                        JsonElement m = root.get("msg");
                        // A missing or null msg becomes "": {"code":401,"msg":null} calls
                        // onFail(401, "").
                        msg = m == null || m.isJsonNull() ? "" : m.getAsString();
                    } else {
                        result = parse(body, root);
                    }
                } catch (Exception e) {
                    // response.code() is the HTTP status, so an unparseable 200 response reports
                    // 200 here, not the body's code.
                    listener.onSysErr(response.code(), sysErrMsg());
                    return;
                }
                // Listener calls sit outside the try, so an exception thrown inside onFail or
                // onSuc is not turned into onSysErr.
                if (code != 200) {
                    listener.onFail(code, msg);
                } else {
                    deliver(result);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                // A cancelled call usually arrives here as an IOException; returning early keeps
                // it from being reported as onNetErr.
                if (c.isCanceled()) {
                    return;
                }
                listener.onLoadFinished();
                if (t instanceof IOException) {
                    listener.onNetErr();
                } else {
                    // Throwables that are not IOExceptions report code -1 with the generic
                    // message.
                    listener.onSysErr(-1, sysErrMsg());
                }
            }
        });
    }

    /**
     * Read on each use from the application's string resources.
     */
    private static String sysErrMsg() {
        return TravelApplication.getContext().getString(R.string.common_syserror_exc);
    }
}
