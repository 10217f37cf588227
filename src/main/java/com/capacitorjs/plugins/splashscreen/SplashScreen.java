/*
 * Builds the splash image and shows or hides it in one of three forms: the launch image added at
 * startup, a page image faded in over the content, or a full-screen dialog. Timing flows through
 * SplashScreenSettings and the shared main-thread handler, with small Runnable tasks calling back
 * into the static methods here. launchView, splashImage and dialog mark which form is up.
 * isHiding, shared by the view and dialog paths, blocks a second hide until the first finishes.
 */
package com.capacitorjs.plugins.splashscreen;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.animation.Animator;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ImageView;
import com.velvilia.app.R;
import d0.k_2;
import g.l_2;
import org.json.JSONObject;

/**
 * The splash: an image of R.drawable.splash laid over the activity's content, or, with useDialog,
 * a dialog showing it.
 */
public class SplashScreen {
  /**
   * FadeInListener and LaunchTimer post their delayed tasks on this handler, so every timer runs
   * on the main thread.
   */
  final Handler handler = new Handler(Looper.getMainLooper());
  private final l_2 activity;
  private final int launchShowDuration;
  private final boolean launchAutoHide;
  private final int launchFadeOutDuration;
  private final boolean fullScreen;
  private final boolean immersive;
  private final boolean useDialog;
  private View launchView;
  private View splashImage;
  private Dialog dialog;
  /**
   * Set when a fade-out or dialog dismissal starts, and cleared only when it finishes, in
   * hideView's end action or in dismissDialog.
   */
  private boolean isHiding;

  public SplashScreen(l_2 activity, JSONObject config) {
    this.activity = activity;
    // Missing keys take the defaults shown: an empty config gives a 500 ms launch show, auto hide
    // and a 200 ms launch fade-out, with no bar changes and no dialog.
    launchShowDuration = config.optInt("launchShowDuration", 500);
    launchAutoHide = config.optBoolean("launchAutoHide", true);
    launchFadeOutDuration = config.optInt("launchFadeOutDuration", 200);
    fullScreen = config.optBoolean("splashFullScreen", false);
    immersive = config.optBoolean("splashImmersive", false);
    useDialog = config.optBoolean("useDialog", false);
  }

  private ImageView image() {
    ImageView image = new ImageView(activity);
    image.setImageResource(R.drawable.splash);
    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return image;
  }

  /** Lays the launch splash over the content; its timer starts at the first frame. */
  public void showOnLaunch() {
    // Only showDuration and autoHide matter here; the launch fade-out uses launchFadeOutDuration
    // instead.
    SplashScreenSettings settings = new SplashScreenSettings();
    settings.showDuration = launchShowDuration;
    settings.autoHide = launchAutoHide;
    launchView = image();
    activity.addContentView(launchView, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
    View content = activity.findViewById(android.R.id.content);
    content.getViewTreeObserver().addOnPreDrawListener(new LaunchTimer(this, content, settings));
  }

  /** Ends the launch splash once; false when it is not showing. */
  boolean endLaunch() {
    if (launchView == null) return false;
    // Clearing launchView after starting the fade makes a second call return false, so hide falls
    // through to the page splash.
    new LaunchExitListener(this, activity).onSplashScreenExit(new k_2(launchView));
    launchView = null;
    return true;
  }

  static void fadeOutLaunch(SplashScreen splash, k_2 provider, l_2 activity) {
    provider.getView().animate().alpha(0f).setDuration(splash.launchFadeOutDuration)
        .withEndAction(provider::remove).start();
  }

  public void show(SplashScreenSettings settings, SplashListener listener) {
    if (useDialog) {
      showDialog(settings, listener);
    } else if (splashImage != null) {
      listener.completed();
    } else {
      // The image is created before the post, so a second show arriving before showView runs takes
      // the completed branch rather than adding another image.
      splashImage = image();
      handler.post(new MainThreadTask(
          this, activity, settings, new FadeInListener(this, settings, listener), 0));
    }
  }

  static void showView(
      SplashScreen splash, l_2 activity, SplashScreenSettings settings,
      Animator.AnimatorListener listener) {
    // Immersive wins over full screen, so at most one bar task runs.
    if (splash.immersive) {
      activity.runOnUiThread(new SplashTask(0, splash, activity));
    } else if (splash.fullScreen) {
      activity.runOnUiThread(new SplashTask(1, splash, activity));
    }
    View image = splash.splashImage;
    image.setAlpha(0f);
    activity.addContentView(image, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
    image.animate().alpha(1f).setDuration(settings.fadeInDuration).setListener(listener).start();
  }

  /** Immersive: all system bars hidden; a swipe shows them for a while. */
  static void hideSystemBars(SplashScreen splash, l_2 activity) {
    WindowInsetsController controller = activity.getWindow().getInsetsController();
    WindowInsetsCalls.hideSystemBarsAndOverlays(controller);
    WindowInsetsCalls.showTransientBarsBySwipe(controller);
  }

  /** Full screen: the status bar hidden. */
  static void hideStatusBar(SplashScreen splash, l_2 activity) {
    WindowInsetsCalls.hideStatusBars(activity.getWindow().getInsetsController());
  }

  /** Ends whichever splash shows; one that is already hiding is left alone. */
  public void hide(SplashScreenSettings settings) {
    // While the launch splash is up, a hide ends only the launch splash; the page splash or dialog
    // needs another hide.
    if (endLaunch()) return;
    if (useDialog) {
      hideDialog();
    } else {
      hideView(settings.fadeOutDuration);
    }
  }

  void hideView(int fadeOutDuration) {
    if (isHiding || splashImage == null) return;
    isHiding = true;
    View image = splashImage;
    // setListener(null) drops the FadeInListener set by the fade-in, so the end of this fade-out
    // does not run its auto-hide or completion again.
    image.animate().alpha(0f).setDuration(fadeOutDuration).setListener(null).withEndAction(() -> {
      ((ViewGroup) image.getParent()).removeView(image);
      // Whichever of the two modes hid the bars, all system bars are shown again.
      if (immersive || fullScreen) {
        activity.getWindow().getInsetsController().show(WindowInsets.Type.systemBars());
      }
      splashImage = null;
      isHiding = false;
    }).start();
  }

  private void showDialog(SplashScreenSettings settings, SplashListener listener) {
    if (dialog != null) {
      listener.completed();
      return;
    }
    dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
    dialog.setContentView(image());
    dialog.setCancelable(false);
    dialog.show();
    // With autoHide the listener completes only after the dialog is hidden, for example 3000 ms
    // after showing with default settings; otherwise it completes as soon as the dialog is up.
    if (settings.autoHide) {
      handler.postDelayed(
          new AutoHideTask(this, activity, settings.fadeOutDuration > 0, listener, 1),
          settings.showDuration);
    } else {
      listener.completed();
    }
  }

  static void hideDialogAndComplete(
      SplashScreen splash, l_2 activity, boolean animated, SplashListener listener) {
    splash.hideDialog();
    listener.completed();
  }

  private void hideDialog() {
    if (isHiding || dialog == null) return;
    isHiding = true;
    activity.runOnUiThread(new SplashTask(2, this, activity));
  }

  static void dismissDialog(SplashScreen splash, l_2 activity) {
    // dismiss is skipped on a finishing or destroyed activity, yet dialog and isHiding are still
    // reset so a later show can open a new dialog.
    if (!activity.isFinishing() && !activity.isDestroyed()) splash.dialog.dismiss();
    splash.dialog = null;
    splash.isHiding = false;
  }
}
