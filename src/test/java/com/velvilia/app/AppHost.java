/*
 * Test helper that starts MainActivity through Robolectric, pulls out its Capacitor bridge and web
 * view, and lets tests post page messages and read the last reply.
 */
package com.velvilia.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import com.getcapacitor.Bridge;
import com.getcapacitor.BridgeActivity;
import java.lang.reflect.Field;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts MainActivity as Android does and talks to its bridge as the page does. */
final class AppHost {
  /**
   * setup drives the activity through create, start and resume before any test code runs.
   */
  final ActivityController<MainActivity> controller =
      Robolectric.buildActivity(MainActivity.class).setup();
  final MainActivity activity = controller.get();
  final Bridge bridge;
  final WebView webView;

  AppHost() throws ReflectiveOperationException {
    // The bridge is read from BridgeActivity's field by reflection, with setAccessible lifting the
    // access check.
    Field field = BridgeActivity.class.getDeclaredField("bridge");
    field.setAccessible(true);
    bridge = (Bridge) field.get(activity);
    webView = bridge.getWebView();
  }

  /** Posts a page message through the WebView's androidBridge interface. */
  void post(String callbackId, String pluginId, String methodName, String options) {
    Bridge channel = (Bridge) shadowOf(webView).getJavascriptInterface("androidBridge");
    // Fields are joined without escaping, so ids must hold no quotes and options must be JSON
    // object text such as {}.
    channel.postMessage(
        "{\"callbackId\":\"" + callbackId + "\",\"pluginId\":\"" + pluginId
            + "\",\"methodName\":\"" + methodName + "\",\"options\":" + options + "}");
  }

  /** The last answer the page got through window.Capacitor.fromNative. */
  JSONObject lastAnswer() throws JSONException {
    String script = shadowOf(webView).getLastEvaluatedJavascript();
    // Keeps what lies between the first '(' and the last character; for example, fromNative({...})
    // gives {...}.
    return new JSONObject(script.substring(script.indexOf('(') + 1, script.length() - 1));
  }

  static void idle() {
    // idle runs every task already due without moving the clock, so delayed tasks keep waiting.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
