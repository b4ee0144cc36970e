/*
 * Robolectric tests of WebViewNewActivity, opened with a title and a URL extra. They cover the
 * cookies it sets for the signed-in user before loading, how the toolbar title is chosen, the back
 * action, which requests its WebViewClient fetches itself, how cookies from those fetches are
 * kept, and how its WebChromeClient answers the page's file chooser. The tests reach the WebView's
 * clients through its Robolectric shadow and call them directly, using requests built by
 * request(). Each test signs in through AppTestBase first, so a stored user is there for the
 * cookies and fetched pages to carry.
 */
package com.uni.android.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.TextView;

import com.uni.android.AppTestBase;
import com.uni.android.R;
import com.uni.android.bean.User.UserInfo;
import com.uni.android.bean.User.UserModel;
import com.uni.android.ui.Web.WebViewNewActivity;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

public class WebViewNewActivityTest extends AppTestBase {

    private static final String HOST = "http://127.0.0.1:18080";

    private WebViewNewActivity open(String title, String url) {
        // Each call builds a new activity. A null title is allowed and lets the page's own title
        // show.
        Intent intent = new Intent().putExtra(WebViewNewActivity.mTitle, title).putExtra(WebViewNewActivity.mUrl, url);
        return Robolectric.buildActivity(WebViewNewActivity.class, intent).setup().get();
    }

    private static WebView web(Activity activity) {
        return activity.findViewById(R.id.wv_myweb);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    @Test
    public void openingAPageSetsTheCookiesLoadsItAndGoesBack() {
        signIn();
        UserInfo user = new UserModel().loadUserInfo();
        // A cookie set before opening, which the activity must clear, as asserted below.
        CookieManager.getInstance().setCookie(HOST, "stale=1");
        String url = HOST + "/?loadurl=/mobile/user-center";
        WebViewNewActivity activity = open("个人中心", url);

        // The activity loads the URL exactly as given in the extra.
        assertEquals(url, shadowOf(web(activity)).getLastLoadedUrl());
        // Read for another path than the one loaded, so the check shows the cookies hold across
        // the host.
        String cookies = CookieManager.getInstance().getCookie(HOST + "/mobile/doc");
        // The corp id is set under both spellings, underscore and hyphen, and the two tokens must
        // equal those of the stored user.
        for (String c : new String[]{"corp_id=1001", "corp-id=1001", "roadflow-token=" + user.getRoadFlowToken(),
                "roadflow-webapi-token=" + user.getToken()}) {
            assertTrue(cookies, cookies.contains(c));
        }
        assertFalse(cookies.contains("stale"));
        // the given title stays; without one the page's own title shows
        shadowOf(web(activity)).getWebChromeClient().onReceivedTitle(web(activity), "页面");
        assertEquals("个人中心", title(activity));
        WebViewNewActivity untitled = open(null, url);
        shadowOf(web(untitled)).getWebChromeClient().onReceivedTitle(web(untitled), "页面");
        assertEquals("页面", title(untitled));

        // back: through the page's history, then closes
        shadowOf(web(activity)).pushEntryToHistory(url);
        // With two entries, the first home press goes back from /mobile/doc to url without
        // finishing. With nothing left to go back to, the second press finishes the activity.
        shadowOf(web(activity)).pushEntryToHistory(HOST + "/mobile/doc");
        // android.R.id.home is the toolbar's up button, routed through onOptionsItemSelected.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(url, web(activity).getUrl());
        assertFalse(activity.isFinishing());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    private static WebResourceRequest request(String method, String url) {
        // A hand-built main-frame request with a chosen method and an Accept text/html header,
        // shaped as the WebView would pass it.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return Collections.singletonMap("Accept", "text/html"); }
        };
    }

    @Test
    public void sameHostRequestsAreFetchedWithTheUsersHeaders() throws Exception {
        signIn();
        WebViewNewActivity activity = open("个人中心", HOST + "/?loadurl=/mobile/user-center");
        WebView web = web(activity);
        // A same-host GET is answered by the activity itself, so a response comes back instead of
        // null.
        WebResourceResponse page = shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request("GET", HOST + "/mobile/doc?id=1"));
        assertNotNull(page);
        assertEquals("text/html", page.getMimeType());
        String html = read(page.getData());
        // The page shows the path without its query and the signed-in user followed by U1001, so
        // the server got the request on the user's behalf.
        assertTrue(html, html.contains("<p id=\"path\">/mobile/doc</p>") && html.contains("张三（U1001"));
        assertNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request("GET", "http://localhost:18080/a.js")));
        // a form's post goes through the WebView, which keeps its body
        assertNull(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request("POST", HOST + "/mobile/doc")));
    }

    @Test
    public void aCookieThatASameHostPageSetsIsKeptAndSentBack() throws Exception {
        signIn();
        // a page of the same host that starts a session and shows the cookies it was sent
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/", ex -> {
            // Echoes the Cookie header it received; String.valueOf turns a missing header into the
            // text null rather than failing.
            byte[] body = String.valueOf(ex.getRequestHeaders().getFirst("Cookie")).getBytes(StandardCharsets.UTF_8);
            // Every answer sets sid=s1 for the whole site.
            ex.getResponseHeaders().add("Set-Cookie", "sid=s1; Path=/");
            ex.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            // The body length is known up front, so it is sent as the content length.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        site.start();
        try {
            String page = "http://127.0.0.1:" + site.getAddress().getPort() + "/a";
            WebView web = web(open("会话", page));
            // The first fetch only serves to receive the Set-Cookie; its response is dropped.
            shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request("GET", page));
            // The second fetch must carry sid=s1, which shows the cookie from the first answer was
            // stored and sent back.
            String sent = read(shadowOf(web).getWebViewClient().shouldInterceptRequest(web, request("GET", page)).getData());
            assertTrue(sent, sent.contains("sid=s1"));
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails; 0 means no
            // waiting for open exchanges.
            site.stop(0);
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies the stream to its end and decodes it as UTF-8, so the Chinese text in pages
        // compares correctly.
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void aChosenOrTakenPictureReachesThePage() {
        signIn();
        WebViewNewActivity activity = open("上传", HOST + "/upload");
        WebView web = web(activity);
        // A one-element array lets the lambda store each answer. It is never reset between cases,
        // so each assertion sees the latest callback value.
        Uri[][] answer = new Uri[1][];
        ValueCallback<Uri[]> callback = uris -> answer[0] = uris;

        // gallery pick
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // true tells the WebView the activity took the request and will call the callback itself.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null));
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A result carrying data is a gallery pick: that single URI is passed to the page.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answer[0]);

        // camera: no data, the file the camera was told to write
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null);
        chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The camera is offered as the chooser's first initial intent, and its EXTRA_OUTPUT is a
        // content URI for the photo.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri taken = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        assertEquals("content", taken.getScheme());
        // A camera result has no intent, so the activity answers with the output URI it gave the
        // camera.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{taken}, answer[0]);
        // a camera that answers with an empty intent
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null);
        chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        taken = ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // An intent without data is treated like no intent, giving the new output URI.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent());
        assertArrayEquals(new Uri[]{taken}, answer[0]);

        // cancelled
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, null);
        chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Cancelling answers null. Since answer[0] still held the last URI, null proves the
        // callback was called, not skipped.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(answer[0]);
    }
}
