/*
 * Hosts a WebView screen whose setup is driven by the presenter created in onCreate, which calls
 * back into initActionBar, setCookie, initWebView and loadUrl. setCookie stores the user info and
 * page host. Afterwards every http(s) GET request to that same host is refetched through OkHttp
 * with user headers and the WebView's cookies added, while other requests load normally. When a
 * page asks for a file, a camera/gallery chooser is launched and its result is handed back to the
 * page's callback in onActivityResult. getNewResponse reads mUserInfo, so interception relies on
 * setCookie having run; until then mHost is null and nothing is intercepted.
 */
package com.uni.android.ui.Web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.uni.android.R;
import com.uni.android.app.Common;
import com.uni.android.bean.User.UserInfo;
import com.uni.android.databinding.LayoutWebviewBinding;
import com.uni.android.ui.Base.BaseActivity;
import com.uni.android.ui.Web.Contract.WebViewNewContract;
import com.uni.android.ui.Web.Impl.WebViewNewPresenterImpl;
import com.uni.android.utils.BaseUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class WebViewNewActivity extends BaseActivity implements WebViewNewContract.WebViewNewView {
    private LayoutWebviewBinding mBinding;

    /**
     * Set in setCookie and read later by getNewResponse to build request headers.
     */
    private UserInfo mUserInfo;

    /**
     * Host of the URL given to setCookie; isAppHost compares request hosts against it.
     */
    private String mHost;

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Content URI (FileProvider) of the file the camera is told to write to; it is reported back
     * when the camera returns no data intent.
     */
    private Uri imageUri;

    /**
     * Intent extra keys; each constant's value equals its own name.
     */
    public static final String mTitle = "mTitle";
    public static final String mUrl = "mUrl";
    public static final String mIsLogin = "mIsLogin";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initStatusBar(true);

        mBinding = DataBindingUtil.setContentView(this, R.layout.layout_webview);
        WebViewNewPresenterImpl mPresenter = new WebViewNewPresenterImpl(this);
        mPresenter.init(getIntent());
    }

    /* *
     * 设置自定义头部
     * @param title
     */
    @Override
    public void initActionBar(String title) {
        setSupportActionBar(mBinding.myInclude.toolbar);
        // The built-in title is blanked so only the custom toolbar TextView shows the title.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(LayoutToDrawable());
        mBinding.myInclude.toolbarTitle.setText(title);
    }

    //设置Cookie值
    @Override
    public void setCookie(String url, final UserInfo userInfo) {

        mUserInfo = userInfo;

        // The host is taken from the raw URL before getDomain rewrites it; a null URL leaves mHost
        // null, which disables interception.
        mHost = url == null ? null : Uri.parse(url.trim()).getHost();

        url = getDomain(url);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // All existing cookies are removed before the four below are set, so none from an earlier
        // session remain.
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();

        // The corp ID is sent under both an underscore and a hyphen spelling.
        String cookie1 = "corp_id" + "=" + mUserInfo.getCorpID();
        String cookie2 = "corp-id" + "=" + mUserInfo.getCorpID();
        String cookie3 = "roadflow-token" + "=" + mUserInfo.getRoadFlowToken();
        String cookie4 = "roadflow-webapi-token" + "=" + mUserInfo.getToken();

        cookieManager.setCookie(url, cookie1);
        cookieManager.setCookie(url, cookie2);
        cookieManager.setCookie(url, cookie3);
        cookieManager.setCookie(url, cookie4);

        // API 21+ writes cookies to storage with flush; older versions go through
        // CookieSyncManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }

    }

    @Override
    public void initWebView(final String mTitle) {

        /**开启JavaScript脚本**/
        mBinding.wvMyweb.getSettings().setJavaScriptEnabled(true);
        /**设置可以访问文件**/
        mBinding.wvMyweb.getSettings().setAllowFileAccess(true);
        mBinding.wvMyweb.getSettings().setBlockNetworkImage(false);  //解决图片不显示
        mBinding.wvMyweb.getSettings().setDatabaseEnabled(true);//允许开启本地数据库
        mBinding.wvMyweb.getSettings().setDomStorageEnabled(true);
        mBinding.wvMyweb.getSettings().setCacheMode(WebSettings.LOAD_NORMAL);
        mBinding.wvMyweb.getSettings().setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());//appcache的绝对路径必须使用应用程序的数据目录或一个子目录
        mBinding.wvMyweb.getSettings().setAppCacheEnabled(true); //启用或禁用应用程序缓存api
        mBinding.wvMyweb.getSettings().setAppCacheMaxSize(1024 * 1024 * 8); //设置缓存的最大尺寸
        mBinding.wvMyweb.getSettings().setGeolocationEnabled(true);   //启用或禁用地理定位
        mBinding.wvMyweb.getSettings().setUseWideViewPort(true); //设置WebView浏览模式
        mBinding.wvMyweb.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY); //设置滚动条样式
        mBinding.wvMyweb.requestFocus(View.FOCUS_DOWN);

        mBinding.wvMyweb.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        //页面缩放至适应屏幕宽度
        mBinding.wvMyweb.getSettings().setLoadWithOverviewMode(true);

        mBinding.wvMyweb.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page's own title is shown only when no title was passed in; the mTitle
                // parameter shadows the static key constant.
                if (BaseUtils.isEmpty(mTitle)) {
                    mBinding.myInclude.toolbarTitle.setText(title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                //  上传文件的回调处理
                mUploadCallbackAboveL = filePathCallback;
                takePhoto();
                return true;
            }
        });

        mBinding.wvMyweb.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                super.onPageStarted(webView, url, favicon);
                /**设置进度条**/
                setProgressVisible(true);

            }

            /**
             * 在每一次请求资源时，都会通过这个函数来回调。
             */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Returning null lets the WebView load the resource itself, so only same-host
                // http(s) GET requests are rerouted; a form's POST keeps its method and body.
                if (!isAppHost(request.getUrl()) || !"GET".equalsIgnoreCase(request.getMethod())) {
                    return null;
                }
                String url = request.getUrl().toString();

                // The WebView's original request headers are forwarded along with the added user
                // headers.
                return getNewResponse(url, request.getRequestHeaders());
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                //设置进度条
                setProgressVisible(false);

            }

        });

        mBinding.wvMyweb.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });

    }

    @Override
    public void loadUrl(String url) {
        mBinding.wvMyweb.loadUrl(url);

    }

    /**
     * Matches only http or https URIs whose host equals mHost ignoring case; a subdomain, another
     * scheme, or a null URI or host gives false.
     */
    private boolean isAppHost(Uri uri) {
        if (uri == null || mHost == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        return mHost.equalsIgnoreCase(uri.getHost());
    }

    /**
     * 对header中的相关信息进行设置
     *
     * @param url
     * @param header
     */
    private WebResourceResponse getNewResponse(String url, Map<String, String> header) {

        Response response = null;
        try {

            // A new client is built for every intercepted request; its cookies are the WebView's.
            OkHttpClient httpClient = new OkHttpClient.Builder().cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    for (Cookie cookie : cookies) {
                        CookieManager.getInstance().setCookie(url.toString(), cookie.toString());
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> cookies = new ArrayList<>();
                    String stored = CookieManager.getInstance().getCookie(url.toString());
                    for (String pair : stored == null ? new String[0] : stored.split(";")) {
                        Cookie cookie = Cookie.parse(url, pair.trim());
                        if (cookie != null) {
                            cookies.add(cookie);
                        }
                    }
                    return cookies;
                }
            }).build();

            Request.Builder builder = new Request.Builder()
                    .url(url.trim())
                    .addHeader("corp_id", String.valueOf(mUserInfo.getCorpID()))
                    .addHeader("corp-id", String.valueOf(mUserInfo.getCorpID()))
                    .addHeader("roadflow-token", mUserInfo.getApiToken());

            for (String s : header.keySet()) {
                builder.addHeader(s, header.get(s));
            }

            Request request = builder
                    .build();
            response = httpClient.newCall(request).execute();
            // Uses the Content-Type header, else the body's major media type such as "text"; if
            // the body has no media type, the exception is caught, the response closed and null is
            // returned, so the WebView loads the page itself.
            String contentType = response.header("Content-Type",
                    response
                            .body()
                            .contentType()
                            .type());
            // For "text/html; charset=UTF-8" this yields "text/html; ", and the next step removes
            // ";" and trims it to "text/html".
            if (contentType.toLowerCase().contains("charset=utf-8".toLowerCase())) {
                contentType = contentType.replaceAll("(?i)" + "charset=utf-8", "");
            }

            if (contentType.contains(";")) {
                contentType = contentType.substring(0, contentType.indexOf(';')).trim();
            }

            // The encoding argument takes the body's charset, defaulting to "utf-8" when it has
            // none.
            return new WebResourceResponse(contentType,
                    response.body().contentType().charset(StandardCharsets.UTF_8).name(),
                    response.body().byteStream());
        } catch (Exception e) {
            if (response != null) {
                response.close();
            }
            return null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home navigates back through web history first and closes the activity only at the first
        // page; every menu item is reported as handled.
        if (item.getItemId() == android.R.id.home) {
            if (mBinding.wvMyweb.canGoBack()) {
                mBinding.wvMyweb.goBack();
            } else {
                finish();
            }
        }
        return true;
    }

    private void takePhoto() {
        // The file is named by the current time in milliseconds inside the app cache folder, so
        // each capture gets a new name.
        String pathName = Common.getAppCacheFileFolder() + System.currentTimeMillis() + ".jpg";

        File file = new File(pathName);
        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        //用户选择相机
        Intent iCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        iCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        //打开相册
        Intent iGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chooser is built around the gallery pick, with the camera intent added as an extra
        // initial choice; request code 1.
        Intent chooser = Intent.createChooser(iGallery, "选择上传方式");
        //这是相机的一个Intent数组
        Intent[] intentArray = {iCamera};
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);
        startActivityForResult(chooser, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result, whatever its request code, goes to one of the two handlers by API
        // level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            chooseAbove(resultCode, data);
        } else {
            chooseBelow(resultCode, data);
        }

    }

    /**
     * On success, data with a URI is treated as a gallery pick, and no data or data without a URI
     * as a camera capture into imageUri; a cancel reports null. The callback is cleared afterwards
     * so each chooser is answered once.
     */
    public void chooseBelow(int resultCode, Intent data) {

        Log.e("Base", "调用方法  chooseBelow");
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (null != data) {
                //这里是针对从选择用相册图片的返回值
                Uri result = data.getData();
                if (result != null) {
                    Log.e("Base", "系统里取到的图片：" + result.toString());
                    mUploadMessage.onReceiveValue(result);
                } else {
                    mUploadMessage.onReceiveValue(imageUri);
                }
            } else {
                //这里是针对从相机中选择后的图片返回值
                Log.e("Base", "自己命名的图片：" + imageUri.toString());
                mUploadMessage.onReceiveValue(imageUri);
            }
        } else {
            mUploadMessage.onReceiveValue(null);
        }
        //最后置为null，释放内存
        mUploadMessage = null;
    }

    /**
     * Same flow as chooseBelow but answers the array callback stored in onShowFileChooser; a
     * picked or captured image is wrapped in a one-element array.
     */
    public void chooseAbove(int resultCode, Intent data) {

        Log.e("Base", "调用方法  chooseAbove   " + data);
        if (RESULT_OK == resultCode) {
            updatePhotos();
            if (null != data) {
                //这里是针对从选择用相册图片的返回值
                Uri result = data.getData();
                if (result != null) {
                    Uri[] results = new Uri[]{result};
                    for (int i = 0; i < results.length; i++) {
                        Log.e("Base", "系统里取到的图片：" + results[i].toString());
                    }
                    mUploadCallbackAboveL.onReceiveValue(results);
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
                }
            } else {
                //这里是针对从相机中选择后的图片返回值
                Log.e("Base", "自己命名的图片：" + imageUri.toString());
                Uri[] results = new Uri[]{imageUri};
                mUploadCallbackAboveL.onReceiveValue(results);
            }
        } else {
            mUploadCallbackAboveL.onReceiveValue(null);
        }
        //最后置为null，释放内存
        mUploadCallbackAboveL = null;
    }

    //通知图库更新
    private void updatePhotos() {
        //该广播即使多发（即选取照片成功时也发送）也没有关系，只是唤醒系统刷新媒体文件
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Always scans imageUri, the planned camera file, even when the image came from the
        // gallery.
        mediaScanIntent.setData(imageUri);

        sendBroadcast(mediaScanIntent);
    }

}
