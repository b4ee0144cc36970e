/*
 * Reply of the app service (ApiService, ApiParameter): {"Result": true|false, "data": ...}.
 * data is the payload when Result is true and the reason when it is false.
 */
package com.uni.android.base;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public class BaseResponseBean {

    @SerializedName("Result")
    private boolean result;
    private JsonElement data;

    public boolean isResult() {
        return result;
    }

    /**
     * An object or array comes back as its JSON element (toString gives JSON text), a string as
     * the string itself, so a reason shows without quotes; "" when there is no data.
     */
    public Object getData() {
        if (data == null || data.isJsonNull()) {
            return "";
        }
        return data.isJsonPrimitive() ? data.getAsString() : data;
    }
}
