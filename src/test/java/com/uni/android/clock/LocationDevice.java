/*
 * A Robolectric shadow of TencentLocationManager that records listeners instead of locating.
 * getInstance returns a shadowed manager. The two request methods store their listener in the
 * static single and continuous fields and return 0, and removeUpdates clears continuous only for
 * the listener it holds. Tests call these listeners directly, passing a proxy built by fix.
 */
package com.uni.android.clock;

import android.content.Context;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.lang.reflect.Proxy;

/** Plays the location device: the Tencent SDK delivers nothing under Robolectric. */
@Implements(TencentLocationManager.class)
public class LocationDevice {
    /** The listener of the last single request, and of the running continuous one (null: none). */
    static TencentLocationListener single, continuous;

    @Implementation
    protected static TencentLocationManager getInstance(Context context) {
        // Each call returns a new instance, but the listeners live in static fields, so every
        // instance shares them.
        return Shadow.newInstanceOf(TencentLocationManager.class);
    }

    @Implementation
    protected int requestSingleFreshLocation(TencentLocationRequest r, TencentLocationListener l, Looper looper) {
        single = l;
        return 0;
    }

    @Implementation
    protected int requestLocationUpdates(TencentLocationRequest r, TencentLocationListener l, Looper looper) {
        continuous = l;
        return 0;
    }

    @Implementation
    protected void removeUpdates(TencentLocationListener l) {
        // Removing any listener other than the stored one leaves continuous untouched.
        if (l == continuous) continuous = null;
    }

    /** A successful fix. */
    static TencentLocation fix(double lat, double lng, String address) {
        return (TencentLocation) Proxy.newProxyInstance(LocationDevice.class.getClassLoader(), new Class[]{TencentLocation.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getLatitude": return lat;
                case "getLongitude": return lng;
                case "getAddress": return address;
            }
            Class<?> t = m.getReturnType();
            // Any other method returns 0 or false for the primitive types listed here, and null
            // otherwise.
            return t == double.class ? 0d : t == int.class ? 0 : t == float.class ? 0f : t == long.class ? 0L : t == boolean.class ? false : null;
        });
    }
}
