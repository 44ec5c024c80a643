// Stand-in for the Tingyun APM SDK (not served): a plain WebViewClient with no monitoring.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
