/*
 * Holds the views of layout_webview: the included title bar's own binding and the WebView that
 * shows the page. The constructor assigns both once, and both fields are final.
 */
package com.uni.android.databinding;

import android.view.View;
import android.webkit.WebView;

/** Views of layout layout_webview (hand-written binding, see BaseBinding). */
public abstract class LayoutWebviewBinding extends BaseBinding {

    public final IncludeTitleBarBinding myInclude;
    public final WebView wvMyweb;

    protected LayoutWebviewBinding(Object bindingComponent, View root,
            IncludeTitleBarBinding myInclude, WebView wvMyweb) {
        super(bindingComponent, root);
        this.myInclude = myInclude;
        this.wvMyweb = wvMyweb;
    }
}
