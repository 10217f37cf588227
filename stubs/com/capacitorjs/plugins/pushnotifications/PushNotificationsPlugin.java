package com.capacitorjs.plugins.pushnotifications;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * Stand-in for the FCM-backed push notifications plugin. Without a Firebase configuration (no
 * string resource google_app_id) register and unregister throw IllegalStateException, as Firebase
 * does; with one they reject the call, as no push service is reachable here.
 */
@CapacitorPlugin(name = "PushNotifications")
public class PushNotificationsPlugin extends Plugin {
  @PluginMethod
  public void register(PluginCall call) {
    requireFirebase();
    call.reject("No push service is reachable");
  }

  @PluginMethod
  public void unregister(PluginCall call) {
    requireFirebase();
    call.reject("No push service is reachable");
  }

  private void requireFirebase() {
    String app = getContext().getPackageName();
    if (getContext().getResources().getIdentifier("google_app_id", "string", app) == 0) {
      throw new IllegalStateException("Firebase is not configured in " + app);
    }
  }
}
