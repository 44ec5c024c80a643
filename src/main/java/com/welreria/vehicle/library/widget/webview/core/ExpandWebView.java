/*
 * Runs an H5 page's bridge calls on a Java object by reflection, and sends answers and
 * native-initiated calls back to the page as scripts. Bridge receives each call on WebView's
 * JavaScript thread, parses the argument JSON, finds the public method and passes it a
 * CallbackHandler. Both that handler and callHandler post their scripts to the main thread through
 * runScript. setJavascriptInterface has to be called before the page loads for window._dsbridge to
 * exist in that page.
 */
package com.welreria.vehicle.library.widget.webview.core;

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

/**
 * The WebView of the vehicle H5 pages with a small JS bridge: the page calls
 * {@code window._dsbridge.call(method, JSON.stringify({data: ..., _dscbstub: callbackName}))},
 * which runs the method of the same name, taking (JSONObject, CompletionHandler), on the object
 * given to setJavascriptInterface; its answer goes back to the page's callback. callHandler calls
 * a function the page registered.
 */
public class ExpandWebView extends WebView {

    private static final String TAG = "ExpandWebView";

    /**
     * The global the page calls through; it must match the name the page's script uses.
     */
    static final String BRIDGE_NAME = "_dsbridge";

    /**
     * Scripts have to be evaluated on the main thread, while answers come from bridge threads, so
     * every script is posted through here.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each bridge call reads this afresh, so replacing it takes effect on the next call without
     * registering again.
     */
    private Object javascriptInterface;

    public ExpandWebView(Context context) {
        super(context);
    }

    public ExpandWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The object whose methods the page may call.
     */
    public void setJavascriptInterface(Object api) {
        javascriptInterface = api;
        // Each call registers a new Bridge under the same name, replacing the earlier one.
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /**
     * Calls the page's handler with the arguments.
     */
    public void callHandler(String method, Object[] args) {
        JSONArray array = new JSONArray();
        // Null args send an empty list, so data is "[]".
        if (args != null) {
            for (Object arg : args) {
                array.put(arg);
            }
        }
        JSONObject message = new JSONObject();
        try {
            message.put("method", method);
            // data is the array's text, not the array itself: args {1, "a"} give
            // {"method":m,"data":"[1,\"a\"]"}, so the page has to parse it again.
            message.put("data", array.toString());
        } catch (JSONException e) {
            // A null method name makes put throw, and the call is then dropped without running any
            // script.
            return;
        }
        // The && guard keeps a page that has no _handleMessageFromNative from throwing.
        runScript("window._handleMessageFromNative&&window._handleMessageFromNative(" + message + ")");
    }

    private void runScript(final String script) {
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    /**
     * Answers one call of the page through its callback function.
     */
    private class CallbackHandler implements CompletionHandler {

        private final String callbackName;

        CallbackHandler(String callbackName) {
            this.callbackName = callbackName;
        }

        @Override
        public void complete(String data) {
            answer(data, true);
        }

        @Override
        public void complete() {
            answer("", true);
        }

        @Override
        public void setProgressData(String data) {
            answer(data, false);
        }

        private void answer(String data, boolean last) {
            // A call that sent no _dscbstub asked for no answer.
            if (callbackName == null) {
                return;
            }
            String quoted = JSONObject.quote(data == null ? "" : data);
            // A final answer deletes the page's callback, so a later answer on the same handler
            // fails inside the try and does nothing; progress answers keep the callback for more.
            String script = "try{" + callbackName + "(" + quoted + ");" + (last ? "delete window." + callbackName + ";" : "") + "}catch(e){}";
            runScript(script);
        }
    }

    private class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            Object api = javascriptInterface;
            if (api == null || methodName == null) {
                // Returns at once with an empty string; answers only ever reach the page through
                // its callback.
                return "";
            }
            String callbackName = null;
            try {
                JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
                callbackName = args.optString("_dscbstub", null);
                JSONObject data = args.optJSONObject("data");
                if (data == null) {
                    data = new JSONObject();
                }
                CompletionHandler handler = new CallbackHandler(callbackName);
                // callNative works as a dispatcher: with data {call: "pay", data: {...}} it calls
                // callNative("pay", {...}, handler) on the object, instead of a method named after
                // the call.
                if ("callNative".equals(methodName)) {
                    Method method = api.getClass().getMethod(methodName, String.class, JSONObject.class, CompletionHandler.class);
                    JSONObject callData = data.optJSONObject("data");
                    method.invoke(api, data.optString("call"), callData == null ? new JSONObject() : callData, handler);
                } else {
                    // getMethod finds only public methods, inherited ones included, so a subclass
                    // that overrides a JsApi call is the one reached.
                    Method method = api.getClass().getMethod(methodName, JSONObject.class, CompletionHandler.class);
                    method.invoke(api, data, handler);
                }
            } catch (Exception e) {
                Log.e(TAG, "call " + methodName + " failed", e);
                // Any failure, such as bad JSON, a missing method or an exception thrown inside
                // it, still ends the page's callback with an empty answer, unless parsing failed
                // before callbackName was read.
                new CallbackHandler(callbackName).complete();
            }
            return "";
        }
    }
}
