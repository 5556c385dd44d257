/*
 * Callback that hands a single string tag to whatever class implements it.
 */
package com.yq.base.widgets.X5WebView;

/**
 * js调用android方法的接口<br/>
 */

public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
