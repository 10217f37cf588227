package com.getcapacitor;

import org.json.JSONObject;

/** Stand-in for Capacitor's PluginCall: one page call, its options, and its answer. */
public class PluginCall {
  final Bridge bridge;
  final String pluginId;
  final String callbackId;
  final String methodName;
  private final JSONObject data;

  public PluginCall(
      Bridge bridge, String pluginId, String callbackId, String methodName, JSONObject data) {
    this.bridge = bridge;
    this.pluginId = pluginId;
    this.callbackId = callbackId;
    this.methodName = methodName;
    this.data = data;
  }

  /**
   * A value of another type is coerced here, while Capacitor's getters return the default instead.
   */
  public String getString(String name, String defaultValue) {
    return data.has(name) ? data.optString(name) : defaultValue;
  }

  public Integer getInt(String name, Integer defaultValue) {
    return data.has(name) ? (Integer) data.optInt(name) : defaultValue;
  }

  public Boolean getBoolean(String name, Boolean defaultValue) {
    return data.has(name) ? (Boolean) data.optBoolean(name) : defaultValue;
  }

  public void resolve() {
    resolve(new JSObject());
  }

  public void resolve(JSObject result) {
    bridge.answer(this, "data", result);
  }

  public void reject(String message) {
    bridge.answer(this, "error", new JSObject().put("message", message));
  }
}
