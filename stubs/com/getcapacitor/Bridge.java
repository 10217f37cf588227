package com.getcapacitor;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import com.capacitorjs.plugins.splashscreen.MainThreadTask;
import com.getcapacitor.plugin.SystemBars;
import com.getcapacitor.util.HostMask;
import g.l_2;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Capacitor's Bridge: the WebView, the app config and plugins from assets, and the
 * page channel. The page posts {callbackId, pluginId, methodName, options} to androidBridge;
 * answers go back through window.Capacitor.fromNative.
 */
public class Bridge {
  private static final String DEFAULT_APP_URL = "https://localhost";

  final JSONObject config;
  private final l_2 activity;
  private final WebView webView;
  private final HostMask allowNavigationMask;
  private final Map<String, PluginHandle> plugins = new HashMap<>();
  private final Handler handler = new Handler(Looper.getMainLooper());

  Bridge(l_2 activity, List<Class<? extends Plugin>> registered) {
    this.activity = activity;
    webView = new WebView(activity);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.addJavascriptInterface(this, "androidBridge");
    // The WebView is the content before any plugin loads, so plugin views lie above it.
    activity.setContentView(webView);
    List<Class<? extends Plugin>> classes = new ArrayList<>();
    try {
      config = new JSONObject(asset("capacitor.config.json"));
      JSONArray listed = new JSONArray(asset("capacitor.plugins.json"));
      for (int i = 0; i < listed.length(); i++) {
        String name = listed.getJSONObject(i).getString("classpath");
        classes.add(Class.forName(name).asSubclass(Plugin.class));
      }
    } catch (IOException | JSONException | ClassNotFoundException e) {
      throw new IllegalStateException("Unreadable Capacitor assets", e);
    }
    JSONObject server = config.optJSONObject("server");
    allowNavigationMask = new HostMask(server == null ? null : server.optJSONArray("allowNavigation"));
    classes.add(SystemBars.class);
    // Registered last: a plugin of the same name replaces the earlier one.
    classes.addAll(registered);
    for (Class<? extends Plugin> pluginClass : classes) {
      PluginHandle handle = new PluginHandle(this, pluginClass);
      plugins.put(handle.getInstance().getName(), handle);
    }
    webView.loadUrl(getAppUrl());
  }

  private String asset(String name) throws IOException {
    try (InputStream in = activity.getAssets().open(name)) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  public WebView getWebView() {
    return webView;
  }

  public String getAppUrl() {
    JSONObject server = config.optJSONObject("server");
    return server == null ? DEFAULT_APP_URL : server.optString("url", DEFAULT_APP_URL);
  }

  public HostMask getAppAllowNavigationMask() {
    return allowNavigationMask;
  }

  public PluginHandle getPlugin(String pluginId) {
    return plugins.get(pluginId);
  }

  public l_2 getActivity() {
    return activity;
  }

  public void executeOnMainThread(Runnable runnable) {
    handler.post(runnable);
  }

  public void callPluginMethod(String pluginId, String methodName, PluginCall call) {
    PluginHandle handle = getPlugin(pluginId);
    if (handle == null) {
      call.reject(pluginId + " is not implemented");
      return;
    }
    // Plugin methods run on the main thread in this stub, while Capacitor queues them on its own
    // background plugin thread.
    handler.post(new MainThreadTask(this, handle, methodName, call, 1));
  }

  public static void runMethod(
      Bridge bridge, PluginHandle handle, String methodName, PluginCall call) {
    try {
      handle.invoke(methodName, call);
    } catch (NoSuchMethodException e) {
      call.reject(methodName + " is not implemented by " + call.pluginId);
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException(e);
    }
  }

  @JavascriptInterface
  public void postMessage(String json) {
    try {
      JSONObject message = new JSONObject(json);
      JSONObject options = message.optJSONObject("options");
      PluginCall call =
          new PluginCall(
              this,
              message.getString("pluginId"),
              message.getString("callbackId"),
              message.getString("methodName"),
              options == null ? new JSONObject() : options);
      callPluginMethod(call.pluginId, call.methodName, call);
    } catch (JSONException e) {
      // A malformed message has no callback to answer.
    }
  }

  /** Sends a call's answer to the page; key is "data" for success, "error" otherwise. */
  void answer(PluginCall call, String key, JSObject value) {
    JSObject json =
        new JSObject()
            .put("callbackId", call.callbackId)
            .put("pluginId", call.pluginId)
            .put("methodName", call.methodName)
            .put("success", "data".equals(key))
            .put(key, value);
    executeOnMainThread(
        () -> webView.evaluateJavascript("window.Capacitor.fromNative(" + json + ")", null));
  }
}
