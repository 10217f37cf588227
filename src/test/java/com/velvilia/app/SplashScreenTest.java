/*
 * Exercises the splash end to end on the real activity: the launch image and its timeout, page
 * show and hide through the bridge, bar hiding in immersive and full-screen modes, the dialog
 * form, and repeated hides. Extra SplashScreen objects built here sit beside the activity's own,
 * so child counts include its launch image.
 */
package com.velvilia.app;

import static android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
import static android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import com.capacitorjs.plugins.splashscreen.SplashScreen;
import com.capacitorjs.plugins.splashscreen.SplashScreenSettings;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
  private AppHost app;
  private ViewGroup content;
  /**
   * Counts completions from the listener that the splash helper passes.
   */
  private int completed;

  @Before
  public void start() throws Exception {
    app = new AppHost();
    content = app.activity.findViewById(android.R.id.content);
  }

  private static void idleFor(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  private boolean visible(int types) {
    return app.activity.getWindow().getDecorView().getRootWindowInsets().isVisible(types);
  }

  /**
   * Shows with default settings (a 3000 ms auto-hide), then runs the due tasks so the posted
   * showView has added the image.
   */
  private SplashScreen splash(String config) throws Exception {
    SplashScreen splash = new SplashScreen(app.activity, new JSONObject(config));
    splash.show(new SplashScreenSettings(), () -> completed++);
    AppHost.idle();
    return splash;
  }

  @Test
  public void launchSplashGoesAfterSafetyNet() {
    // Two children: the web view and the launch image.
    assertEquals(2, content.getChildCount());
    idleFor(9_000);
    assertEquals(2, content.getChildCount());
    idleFor(1_000);
    assertEquals(1, content.getChildCount());
    assertSame(app.webView, content.getChildAt(0));
  }

  @Test
  public void destroyCancelsSafetyNet() {
    // The test expects the launch image still counted 10 s after destroy.
    app.controller.pause().stop().destroy();
    idleFor(10_000);
    assertEquals(2, content.getChildCount());
  }

  @Test
  public void pageHideEndsLaunchSplash() throws Exception {
    app.post("1", "SplashScreen", "hide", "{}");
    AppHost.idle();
    assertEquals(1, content.getChildCount());
    assertTrue(app.lastAnswer().getBoolean("success"));
  }

  @Test
  public void pageShowWithAutoHideResolvesOnceHidden() throws Exception {
    app.post("1", "SplashScreen", "hide", "{}");
    // Both messages are queued before the idle. hide ends the launch splash and answers at once,
    // while show's answer (callback 2) waits for its 1000 ms auto-hide.
    app.post("2", "SplashScreen", "show", "{\"showDuration\":1000,\"autoHide\":true}");
    AppHost.idle();
    assertEquals(2, content.getChildCount());
    assertEquals("1", app.lastAnswer().getString("callbackId"));
    idleFor(1_000);
    assertEquals(1, content.getChildCount());
    assertEquals("2", app.lastAnswer().getString("callbackId"));
    assertTrue(app.lastAnswer().getBoolean("success"));
  }

  @Test
  public void setStyleSetsLightBarFlags() throws Exception {
    WindowInsetsController bars = app.activity.getWindow().getInsetsController();
    app.post("1", "SystemBars", "setStyle", "{\"style\":\"LIGHT\"}");
    AppHost.idle();
    int both = APPEARANCE_LIGHT_STATUS_BARS | APPEARANCE_LIGHT_NAVIGATION_BARS;
    // Masking with both flags ignores other appearance bits.
    assertEquals(both, bars.getSystemBarsAppearance() & both);
    assertTrue(app.lastAnswer().getBoolean("success"));
  }

  @Test
  public void immersiveAndFullScreenHideBarsWhileShowing() throws Exception {
    SplashScreen splash = splash("{\"splashImmersive\":true}");
    assertFalse(visible(WindowInsets.Type.navigationBars()));
    assertEquals(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE,
        app.activity.getWindow().getInsetsController().getSystemBarsBehavior());
    // The end action of hide's fade-out shows all system bars again.
    splash.hide(new SplashScreenSettings());
    AppHost.idle();
    assertTrue(visible(WindowInsets.Type.navigationBars()));

    // A fresh full-screen splash hides only the status bars.
    splash("{\"splashFullScreen\":true}");
    assertFalse(visible(WindowInsets.Type.statusBars()));
    assertTrue(visible(WindowInsets.Type.navigationBars()));
  }

  @Test
  public void dialogShowsAndHidesItself() throws Exception {
    splash("{\"useDialog\":true}");
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // With autoHide the dialog path completes only after dismissal, so the count stays 0 until the
    // 3000 ms show ends.
    assertEquals(0, completed);
    idleFor(3_000);
    assertFalse(dialog.isShowing());
    assertEquals(1, completed);
  }

  @Test
  public void secondHideChangesNothing() throws Exception {
    SplashScreen splash = splash("{}");
    // The web view, the activity's launch image and this splash's image.
    assertEquals(3, content.getChildCount());
    // This SplashScreen never had a launch view, so each hide goes to hideView. The second is
    // ignored while isHiding is set, and the third, after idling, changes nothing either.
    splash.hide(new SplashScreenSettings());
    splash.hide(new SplashScreenSettings());
    AppHost.idle();
    splash.hide(new SplashScreenSettings());
    AppHost.idle();
    // Only this splash's image went; the activity's launch image remains.
    assertEquals(2, content.getChildCount());
  }
}
