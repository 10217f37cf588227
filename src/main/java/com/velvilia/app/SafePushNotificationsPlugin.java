/*
 * Registers under the stock plugin's name "PushNotifications", so JavaScript calls reach this
 * subclass. Its register and unregister methods delegate to the parent. An IllegalStateException
 * from the parent becomes a rejection with a listener event, or a plain success, instead of
 * escaping the call.
 */
package com.velvilia.app;

import com.capacitorjs.plugins.pushnotifications.PushNotificationsPlugin;
import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.annotation.Permission;

@CapacitorPlugin(
    name = "PushNotifications",
    permissions =
        @Permission(
            alias = "receive",
            strings = {"android.permission.POST_NOTIFICATIONS"}))
public class SafePushNotificationsPlugin extends PushNotificationsPlugin {
  static final String NO_FCM =
      "Push notifications are not configured in this build (no google-services.json)";

  @Override
  @PluginMethod
  public void register(PluginCall call) {
    try {
      super.register(call);
    } catch (IllegalStateException error) {
      JSObject data = new JSObject();
      data.put("error", NO_FCM);
      // The event fires before the rejection, so callers listening for registrationError and
      // callers awaiting the call both see the failure.
      notifyListeners("registrationError", data);
      call.reject(NO_FCM);
    }
  }

  @Override
  @PluginMethod
  public void unregister(PluginCall call) {
    try {
      super.unregister(call);
    } catch (IllegalStateException error) {
      // The failure is swallowed and the call resolves with no data, as if unregistering
      // succeeded.
      call.resolve();
    }
  }
}
