/*
 * Connects page scripts and app code in both directions through one injected JavaScript object.
 * Page calls arrive at Bridge.call, which parses the arguments, finds the matching annotated
 * method by reflection and invokes it with a handler that later runs the page's callback. The call
 * itself returns a code at once. App calls go out through callHandler as a single script. Scripts
 * from both paths are posted to the main thread through mMainHandler, because WebView must be
 * driven from that thread while bridge calls arrive on another.
 */
package com.rm.kit.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A WebView whose page can call the app and be called by it, in the dsbridge way:
 * <ul>
 * <li>The page calls {@code window._dsbridge.call(method, JSON.stringify({data: args, _dscbstub:
 * callbackName}))}. The call goes to the public @JavascriptInterface method of that name on the
 * object given to setJavascriptInterface, taking (JSONObject, CompletionHandler). The handler
 * answers by calling {@code window[callbackName](value)} in the page; complete() ends the call,
 * setProgressData keeps it open.</li>
 * <li>callHandler(method, args) calls the page's handler through
 * {@code window._handleMessageFromNative({method, callbackId, data})}.</li>
 * </ul>
 */
public class ExpandWebView extends WebView {

    private static final String TAG = "ExpandWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Numbers outgoing calls from 1 upward; it is atomic so concurrent callers get distinct ids.
     */
    private final AtomicInteger mCallId = new AtomicInteger();
    private Object mJavascriptInterface;

    public ExpandWebView(Context context) {
        super(context);
        init();
    }

    public ExpandWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        // Only the bridge is registered with the page. The object given to setJavascriptInterface
        // is reached only through the bridge and is never added to the page directly.
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /**
     * The object whose @JavascriptInterface methods the page may call.
     */
    public void setJavascriptInterface(Object javascriptInterface) {
        mJavascriptInterface = javascriptInterface;
    }

    /**
     * Calls the page's registered handler named method with args.
     */
    public void callHandler(String method, Object[] args) {
        JSONObject message = new JSONObject();
        try {
            message.put("method", method);
            // Example: callHandler("setTitle", new Object[]{"Hi", 2}) sends method setTitle,
            // callbackId 1 and data as the string ["Hi",2]. The arguments travel as a JSON array
            // string, not as an array.
            message.put("callbackId", mCallId.incrementAndGet());
            JSONArray data = new JSONArray();
            if (args != null) {
                for (Object arg : args) {
                    data.put(JSONObject.wrap(arg));
                }
            }
            message.put("data", data.toString());
        } catch (JSONException e) {
            Log.e(TAG, "callHandler " + method, e);
            return;
        }
        // The && guard makes the script do nothing if the page has not defined the receiver yet.
        runScript("window._handleMessageFromNative&&window._handleMessageFromNative(" + message + ")");
    }

    /** Runs a script in the page, ignoring its result. */
    public void evaluateJavascript(String script) {
        // Unlike runScript, this runs directly and is not posted, so it must be called on the main
        // thread.
        evaluateJavascript(script, null);
    }

    private void runScript(final String script) {
        mMainHandler.post(() -> evaluateJavascript(script, null));
    }

    /**
     * Result of a call: {"code":0,"data":...} when it was taken, code -1 when no method fits.
     */
    private static String result(int code, Object data) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            // A null value becomes "", so data is always present: result(0, null) gives
            // {"code":0,"data":""}.
            result.put("data", data == null ? "" : data);
        } catch (JSONException e) {
            // not thrown for these values
        }
        return result.toString();
    }

    private class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            // Read once, so the whole call uses one object even if setJavascriptInterface runs in
            // the meantime.
            Object api = mJavascriptInterface;
            if (api == null || methodName == null) {
                return result(-1, "no interface");
            }
            JSONObject data;
            String callback = null;
            try {
                // data may be an object, a string holding a JSON object, or any other value. Other
                // values are wrapped so the method still gets a JSONObject: data 5 arrives as
                // {"data":5}, and missing data as {}.
                JSONObject args = new JSONObject(argStr == null || argStr.isEmpty() ? "{}" : argStr);
                callback = args.optString("_dscbstub", null);
                Object raw = args.opt("data");
                if (raw instanceof JSONObject) {
                    data = (JSONObject) raw;
                } else if (raw instanceof String && ((String) raw).trim().startsWith("{")) {
                    data = new JSONObject((String) raw);
                } else {
                    data = new JSONObject();
                    if (raw != null) {
                        data.put("data", raw);
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, "bad arguments for " + methodName, e);
                return result(-1, "bad arguments");
            }
            Method method;
            try {
                // Only a public method with exactly the parameters (JSONObject, CompletionHandler)
                // matches, and it must also carry @JavascriptInterface to be invoked.
                method = api.getClass().getMethod(methodName, JSONObject.class, CompletionHandler.class);
            } catch (NoSuchMethodException e) {
                Log.w(TAG, "no method " + methodName);
                return result(-1, "no method " + methodName);
            }
            if (method.getAnnotation(JavascriptInterface.class) == null) {
                return result(-1, "method " + methodName + " is not exposed");
            }
            final String callbackName = callback;
            CompletionHandler<Object> handler = new CompletionHandler<Object>() {
                @Override
                public void complete(Object retValue) {
                    answer(retValue, true);
                }

                @Override
                public void complete() {
                    answer(null, true);
                }

                @Override
                public void setProgressData(Object value) {
                    answer(value, false);
                }

                private void answer(Object value, boolean done) {
                    // Without a callback name the page asked for no answer, so values are dropped.
                    if (callbackName == null) {
                        return;
                    }
                    // The page callback gets only the data part, and the try block keeps a failing
                    // callback from throwing in the page. A final answer deletes the callback, so
                    // any later answers find nothing to call.
                    String script = "try{var r=" + result(0, value) + ";window." + callbackName
                            + "&&window." + callbackName + "(r.data);}catch(e){}";
                    if (done) {
                        script += "delete window." + callbackName + ";";
                    }
                    runScript(script);
                }
            };
            try {
                method.invoke(api, data, handler);
            } catch (Exception e) {
                Log.e(TAG, "call " + methodName + " failed", e);
                return result(-1, "call failed");
            }
            // Code 0 means the method was invoked, not that it has finished; its value reaches the
            // page only through the handler.
            return result(0, null);
        }
    }
}
