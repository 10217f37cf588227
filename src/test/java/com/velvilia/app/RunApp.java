package com.velvilia.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app under Robolectric as Android would and prints what happens.
 * Run with: mvn -B test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
  @Test
  public void run() throws Exception {
    AppHost app = new AppHost();
    ViewGroup content = app.activity.findViewById(android.R.id.content);
    System.out.println("URL loaded: " + app.webView.getUrl());
    for (String name : new String[] {"SplashScreen", "PushNotifications", "SystemBars"}) {
      System.out.println("Plugin " + name + ": "
          + app.bridge.getPlugin(name).getInstance().getClass().getName());
    }
    System.out.println("Splash shown: " + (content.getChildCount() > 1));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    System.out.println("After 10 s, splash shown: " + (content.getChildCount() > 1));
  }
}
