package com.dallevan.moude;

import android.webkit.WebView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** The system web view, keeping the remote debugging switch that the X5 view hands on to it. */
@Implements(WebView.class)
public class DebugSwitchWebView extends ShadowWebView {
    static Boolean debugging;

    @Implementation
    public static void setWebContentsDebuggingEnabled(boolean enabled) {
        debugging = enabled;
    }
}
