/*
 * Fires uni-app mini-program events at the callback that MainActivity registers with DCUniMPSDK
 * and checks main's reply. One reply opens another mini-program with a built path and arguments.
 * The other starts or stops continuous location, whose fixes are uploaded to the backend as
 * tracks. Tracking is keyed by task ids held in Global, and the updates stop only once no task is
 * left.
 */
package com.uni.android.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.tencent.map.geolocation.TencentLocation;
import com.uni.android.AppTestBase;
import com.uni.android.app.Global;
import com.uni.android.ui.Main.MainActivity;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Events that a mini-program sends to MainActivity through the uni-app host. */
@Config(shadows = LocationDevice.class)
public class UniEventTest extends AppTestBase {

    @Before
    public void openMain() {
        signIn();
        // Clears the callback held by the SDK singleton before main is built, so a callback from
        // an earlier activity cannot receive these events.
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(null);
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static void event(String name, String data) throws Exception {
        // The assertion requires fireUniMPEvent to report the event as delivered.
        assertTrue(DCUniMPSDK.getInstance().fireUniMPEvent("__UNI__2DC1A65", name, new JSONObject(data), new DCUniMPJSCallback()));
    }

    @Test
    public void customerFeesOpensItsMiniProgramAtThePath() throws Exception {
        event("customerFees", "{\"commId\":\"C102\",\"houseKeeper\":\"U1001\"}");
        assertEquals("__UNI__AF30E45", DCUniMPSDK.getInstance().getLastAppId());
        UniMPOpenConfiguration opened = DCUniMPSDK.getInstance().getLastConfiguration();
        // The path takes the event's commId and houseKeeper as query parameters, in that order.
        assertEquals("pages/customer-arrearage/index?commId=C102&houseKeeper=U1001", opened.path);
        assertEquals("客户欠费", opened.arguments.getString("openName"));
        assertEquals("U1001", opened.arguments.getJSONObject("user_info").getString("UserCode"));
    }

    @Test
    public void uniLocationUploadsFixesUntilTheLastTaskStops() throws Exception {
        event("uniLocation", "{\"locationType\":1,\"taskIds\":[\"T1\",\"T2\"]}");
        assertEquals("[\"T1\",\"T2\"]", Global.getInstance().getGfLocation());
        LocationDevice.continuous.onLocationChanged(LocationDevice.fix(31.23, 121.47, ""), TencentLocation.ERROR_OK, "");
        waitFor(() -> {
            // The upload is answered on another thread, so the backend data is read under the
            // server's lock.
            synchronized (server) { // the backend answers under this lock
                return server.data().has("tracks");
            }
        });
        JsonObject point = server.data().getAsJsonObject("tracks").getAsJsonArray("U1001").get(0).getAsJsonObject();
        assertEquals(31.23, point.get("lat").getAsDouble(), 0);
        assertEquals(121.47, point.get("lng").getAsDouble(), 0);

        event("uniLocation", "{\"locationType\":0,\"taskIds\":[\"T1\"]}");
        // Stopping T1 alone leaves T2 in the list, so the continuous listener must still be
        // registered.
        assertNotNull("T2 still tracks", LocationDevice.continuous);
        event("uniLocation", "{\"locationType\":0,\"taskIds\":[\"T2\"]}");
        assertEquals("[]", Global.getInstance().getGfLocation());
        assertNull(LocationDevice.continuous);
    }
}
