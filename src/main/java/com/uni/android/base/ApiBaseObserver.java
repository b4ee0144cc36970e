/*
 * Observer of a TwApiService request. Every reply of those services has one shape:
 *     {"code": 200, "msg": "...", "data": ...}
 * onSuccess(code, data, msg) gets the code, the msg ("" when absent) and data as text: an object
 * or array as its JSON text, a string as itself, "" when absent or null. Callers judge the code.
 * A reply that is not such JSON goes to onFailure(e, false, "数据解析失败"); a network error to
 * onFailure(e, true, a readable reason).
 */
package com.uni.android.base;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ApiBaseObserver<T> extends BaseObserver<T> {

    @Override
    protected final void onSuccess(String body) {
        super.onSuccess(body);
        int code;
        String msg;
        String data;
        try {
            JSONObject reply = new JSONObject(body);
            code = reply.getInt("code");
            msg = reply.isNull("msg") ? "" : reply.optString("msg");
            data = reply.isNull("data") ? "" : reply.get("data").toString();
        } catch (JSONException e) {
            onFailure(e, false, errorMessage(e));
            return;
        }
        onSuccess(code, data, msg);
    }

    protected void onSuccess(int code, String data, String msg) {
        Log.d(TAG, "code " + code + ": " + msg);
    }
}
