/*
 * Robolectric tests of the user views in MainActivity, run against the server object inherited
 * from AppTestBase. They cover the profile fields and placeholder head image, the head-image
 * upload (gallery pick, then the server's staff record, the stored UserModel and finally the
 * Picasso-loaded view), the toast for a failed upload, logout, and both changePassword calls of
 * TwApiService. Most tests begin with openMain, which signs in before the activity is built.
 * Server state is read through staff(), and asynchronous results are polled with waitFor.
 */
package com.uni.android.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.uni.android.AppTestBase;
import com.uni.android.R;
import com.uni.android.bean.User.UserModel;
import com.uni.android.service.TwApiService;
import com.uni.android.ui.Login.LoginActivity;
import com.uni.android.ui.Main.MainActivity;
import com.uni.android.ui.Web.WebViewNewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import standin.backend.StandinServer;
import standin.gallery.GalleryActivity;

public class MainUserFragmentTest extends AppTestBase {

    /**
     * Signs in first so MainActivity starts with a stored user; setup takes it through create,
     * start and resume, so its views can be read at once.
     */
    private MainActivity openMain() {
        signIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private JsonObject staff() {
        // Reads the server's staff list afresh on each call, so the waitFor conditions below can
        // see changes the upload makes. It returns null if no entry has LoginCode zhangsan.
        for (JsonElement e : server.data().getAsJsonArray("staff")) {
            if ("zhangsan".equals(e.getAsJsonObject().get("LoginCode").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** Taps the head image and answers with a picture from the stand-in gallery. */
    private static void pickHeadImage(MainActivity main) throws Exception {
        // A real 40×30 PNG in the cache directory, so whatever reads the picked path finds a
        // decodable image file.
        File picture = new File(main.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before the gallery activity is built below, so that it has this path to answer with.
        GalleryActivity.setChosen(Collections.singletonList(picture.getPath()));
        main.findViewById(R.id.iv_head).performClick();
        // The click starts an activity for result; its intent is replayed into a real
        // GalleryActivity, whose result is handed back to main as the gallery's answer.
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        Activity gallery = Robolectric.buildActivity(GalleryActivity.class, pick).setup().get();
        shadowOf(main).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    @Test
    public void profileShowsStoredUserAndOpensUserCentre() {
        MainActivity main = openMain();
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("13800000001", ((TextView) main.findViewById(R.id.tv_user_phone)).getText().toString());
        assertEquals("zhangsan", ((TextView) main.findViewById(R.id.tv_user_code)).getText().toString());
        ImageView head = main.findViewById(R.id.iv_head);
        // No head image is stored yet (the failed-upload test shows it as ""), so the view holds
        // the sync_no_imgae placeholder resource.
        assertEquals(R.mipmap.sync_no_imgae, shadowOf(head.getDrawable()).getCreatedFromResId());

        main.findViewById(R.id.ll_user).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewNewActivity.class.getName(), web.getComponent().getClassName());
        // The user-centre address is the ERP_URL string resource plus a loadurl query, passed in
        // the mUrl extra.
        assertEquals(main.getString(R.string.ERP_URL) + "/?loadurl=/mobile/user-center", web.getStringExtra("mUrl"));
    }

    @Test
    public void pickedImageBecomesStoredAndShownHeadImage() throws Exception {
        MainActivity main = openMain();
        pickHeadImage(main);

        // The upload is done once the server record holds a /files/ path; server.file then
        // confirms the file itself is kept.
        waitFor(() -> staff().get("HeadImg").getAsString().startsWith("/files/"));
        String path = staff().get("HeadImg").getAsString();
        assertNotNull(server.file(path));
        // The same path must also reach the locally stored user, read back through a fresh
        // UserModel.
        waitFor(() -> path.equals(new UserModel().loadUserInfo().getHeadImg()));
        // Picasso hands its result over after a short delay: let the clock run until the
        // downloaded picture (a PicassoDrawable, not the placeholder) is shown
        ImageView head = main.findViewById(R.id.iv_head);
        waitFor(() -> {
            // Each poll advances the main looper by 250 ms, so Picasso's delayed hand-over can run
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return head.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
        });
    }

    @Test
    public void failedUploadShowsItsMessage() throws Exception {
        MainActivity main = openMain();
        // a restarted backend has forgotten the token
        server.stop();
        // Reassigning server keeps the later steps pointed at the running instance.
        server = new StandinServer().start();
        pickHeadImage(main);
        waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The stored head image stays empty, so a failed upload leaves the local user unchanged.
        assertEquals("", new UserModel().loadUserInfo().getHeadImg());
    }

    @Test
    public void logoutClearsUserAndAliasAndOpensLogin() {
        MainActivity main = openMain();
        // Set beforehand, so the empty alias asserted below can only come from logout calling
        // JPushInterface.setAlias with "".
        JPushInterface.lastAlias = "U1001";
        main.findViewById(R.id.tv_logout).performClick();
        // loadUserInfo gives null once the stored user is removed.
        assertNull(new UserModel().loadUserInfo());
        assertEquals("", JPushInterface.lastAlias);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the old task is cleared rather than the login
        // screen being stacked on it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
    }

    @Test
    public void passwordChangesOnlyWithTheRightOldPassword() throws Exception {
        // Only a sign-in is needed: these calls go straight to TwApiService without a screen.
        signIn();
        // form post to RoadFlowApi
        assertEquals(500, new JSONObject(TwApiService.changePassword("wrong", "abc&1").blockingFirst()).getInt("code"));
        assertEquals("123456", staff().get("PassWord").getAsString());
        // The right one gets 200 and stores abc&1. The & would split an unencoded form body, so
        // its intact arrival shows the field was encoded.
        assertEquals(200, new JSONObject(TwApiService.changePassword("123456", "abc&1").blockingFirst()).getInt("code"));
        assertEquals("abc&1", staff().get("PassWord").getAsString());
        // JSON post with the account
        assertEquals(500, new JSONObject(TwApiService.changePassword("zhangsan", "123456", "x").blockingFirst()).getInt("code"));
        assertEquals(200, new JSONObject(TwApiService.changePassword("zhangsan", "abc&1", "654321").blockingFirst()).getInt("code"));
        assertEquals("654321", staff().get("PassWord").getAsString());
    }
}
