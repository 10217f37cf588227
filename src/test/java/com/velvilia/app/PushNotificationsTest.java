/*
 * Checks the push plugin with no FCM available. register must reject while sending the error to
 * registrationError listeners and leave the activity running, and unregister must still resolve.
 */
package com.velvilia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {
  @Test
  public void registerWithoutFcmRejectsAndTellsListeners() throws Exception {
    AppHost app = new AppHost();
    // The listener is added and idled through first, so the register error has a callback to
    // reach.
    app.post("1", "PushNotifications", "addListener", "{\"eventName\":\"registrationError\"}");
    AppHost.idle();
    app.post("2", "PushNotifications", "register", "{}");
    shadowOf(Looper.getMainLooper()).runOneTask();
    // The call ran; its answers follow one task each: the listener's event, then the rejection.
    shadowOf(Looper.getMainLooper()).runOneTask();
    JSONObject event = app.lastAnswer();
    assertEquals("1", event.getString("callbackId"));
    assertTrue(event.getBoolean("success"));
    assertEquals(SafePushNotificationsPlugin.NO_FCM, event.getJSONObject("data").getString("error"));
    shadowOf(Looper.getMainLooper()).runOneTask();
    // The rejection comes as success false, with the message under error.
    JSONObject rejected = app.lastAnswer();
    assertEquals("2", rejected.getString("callbackId"));
    assertFalse(rejected.getBoolean("success"));
    assertEquals(SafePushNotificationsPlugin.NO_FCM,
        rejected.getJSONObject("error").getString("message"));
    // The missing FCM must not finish the activity.
    assertFalse(app.activity.isFinishing());
  }

  @Test
  public void unregisterWithoutFcmResolves() throws Exception {
    AppHost app = new AppHost();
    app.post("4", "PushNotifications", "unregister", "{}");
    // One idle is enough here, since there is a single answer.
    AppHost.idle();
    assertEquals("4", app.lastAnswer().getString("callbackId"));
    assertTrue(app.lastAnswer().getBoolean("success"));
  }
}
