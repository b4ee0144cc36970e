/*
 * Exercises clock-in from main's bottom bar, with LocationDevice replacing the Tencent location
 * manager. Each test signs in and opens MainActivity. clockDialog hands a fix to the listener that
 * the tap registered and returns the dialog showing the fix's address. punch taps the dialog's
 * action and waits for a toast that starts with the expected reply, after which the backend's
 * recorded punches and Global's sign flag are checked.
 */
package com.uni.android.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.tencent.map.geolocation.TencentLocation;
import com.uni.android.AppTestBase;
import com.uni.android.R;
import com.uni.android.app.Global;
import com.uni.android.ui.Main.MainActivity;
import com.uni.android.ui.Web.WebViewNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StandinServer;

@Config(shadows = LocationDevice.class)
public class ClockInTest extends AppTestBase {

    private MainActivity main;

    @Before
    public void openMain() {
        signIn();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps 打卡 in the bottom bar, lets the device fix the point and returns the clock-in dialog. */
    private Dialog clockDialog() {
        main.findViewById(R.id.tv_sign).performClick();
        // The tap only registered a single-fix listener with the shadow; calling it here is what
        // delivers a location, because the shadow delivers nothing by itself.
        LocationDevice.single.onLocationChanged(LocationDevice.fix(31.23, 121.47, "阳光花园东门"), TencentLocation.ERROR_OK, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("阳光花园东门", ((TextView) dialog.findViewById(R.id.tv_download_task)).getText().toString());
        return dialog;
    }

    private void punch(String reply) {
        clockDialog().findViewById(R.id.tv_upload_task).performClick();
        // String.valueOf turns a missing toast into "null", so the wait keeps polling instead of
        // throwing.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(reply));
    }

    @Test
    public void clockInThenOutFlipsTheSignStateAndARefusalFlipsNothing() {
        punch("签到成功");
        assertTrue(Global.getInstance().getIsSign());
        punch("签退成功");
        assertFalse(Global.getInstance().getIsSign());
        JsonArray punches = server.data().getAsJsonArray("punches");
        assertEquals(2, punches.size());
        assertEquals("in", punches.get(0).getAsJsonObject().get("type").getAsString());
        // The second punch is the clock-out, and its longitude equals the fix from clockDialog,
        // compared with delta 0.
        assertEquals(121.47, punches.get(1).getAsJsonObject().get("lng").getAsDouble(), 0);

        // a fresh backend knows no token: the punch is refused
        server.stop();
        // A new server starts with fresh data, so it does not know the token the app kept from
        // signIn.
        server = new StandinServer().start();
        punch("登录已失效");
        assertFalse(Global.getInstance().getIsSign());
    }

    @Test
    public void tappingTheAddressOpensThePointInAMapApp() {
        Dialog dialog = clockDialog();
        // Drops the intents started so far, so getNextStartedActivity returns the one from the
        // address tap.
        shadowOf(main).clearNextStartedActivities();
        dialog.findViewById(R.id.tv_download_task).performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The geo URI carries the fix's latitude and longitude both as the point and as the query.
        assertEquals("geo:31.23,121.47?q=31.23,121.47", map.getDataString());
    }

    @Test
    public void staffDispatchOpensTheMapPointPageOfTheUsersCommunity() {
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tv_sos).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewNewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("人员调度", page.getStringExtra("mTitle"));
        WebView web = Robolectric.buildActivity(WebViewNewActivity.class, page).setup().get().findViewById(R.id.wv_myweb);
        // C101 is the signed-in user's community, and the page's URL is read from a
        // WebViewNewActivity built from the same intent.
        assertEquals("http://127.0.0.1:18080/?loadurl=/mobile/map-point&commId=C101", shadowOf(web).getLastLoadedUrl());
    }
}
