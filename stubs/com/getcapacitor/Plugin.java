package com.getcapacitor;

import android.content.Context;
import com.getcapacitor.annotation.CapacitorPlugin;
import g.l_2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

/** Stand-in for Capacitor's plugin base: its bridge, activity, config and event listeners. */
public class Plugin {
  protected Bridge bridge;
  private final Map<String, List<PluginCall>> listeners = new HashMap<>();

  public void load() {}

  public l_2 getActivity() {
    return bridge.getActivity();
  }

  public Context getContext() {
    return bridge.getActivity();
  }

  /** This plugin's section of the app config's "plugins". */
  public JSONObject getConfig() {
    JSONObject plugins = bridge.config.optJSONObject("plugins");
    JSONObject config = plugins == null ? null : plugins.optJSONObject(getName());
    return config == null ? new JSONObject() : config;
  }

  String getName() {
    return getClass().getAnnotation(CapacitorPlugin.class).name();
  }

  protected void notifyListeners(String eventName, JSObject data) {
    List<PluginCall> calls = listeners.get(eventName);
    if (calls == null) return;
    for (PluginCall call : calls) call.resolve(data);
  }

  /** Keeps the call; every later event of that name answers it. */
  @PluginMethod
  public void addListener(PluginCall call) {
    listeners.computeIfAbsent(call.getString("eventName", ""), name -> new ArrayList<>()).add(call);
  }
}
