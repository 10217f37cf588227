/*
 * Waits for the content's first pre-draw, then posts a task on the splash's handler that ends the
 * launch splash after showDuration if autoHide is set.
 */
package com.capacitorjs.plugins.splashscreen;

import android.view.View;
import android.view.ViewTreeObserver;

/** Starts the launch splash's timer at the first frame of the content. */
public final class LaunchTimer implements ViewTreeObserver.OnPreDrawListener {
  final SplashScreen splash;
  final View content;
  final SplashScreenSettings settings;

  LaunchTimer(SplashScreen splash, View content, SplashScreenSettings settings) {
    this.splash = splash;
    this.content = content;
    this.settings = settings;
  }

  @Override
  public boolean onPreDraw() {
    // Removing itself first means only the first frame starts a timer; returning true lets that
    // frame draw.
    content.getViewTreeObserver().removeOnPreDrawListener(this);
    splash.handler.postDelayed(new SplashTask(3, this, settings), settings.showDuration);
    return true;
  }

  static void autoHide(LaunchTimer listener, SplashScreenSettings settings) {
    if (settings.autoHide) listener.splash.endLaunch();
  }
}
