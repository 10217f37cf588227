package com.capacitorjs.plugins.splashscreen;

import android.view.View;
import android.view.ViewTreeObserver;

/** Starts the launch splash's timer at the first frame of the content. */
public final class SplashScreen$2 implements ViewTreeObserver.OnPreDrawListener {
  final SplashScreen splash;
  final View content;
  final SplashScreenSettings settings;

  SplashScreen$2(SplashScreen splash, View content, SplashScreenSettings settings) {
    this.splash = splash;
    this.content = content;
    this.settings = settings;
  }

  @Override
  public boolean onPreDraw() {
    content.getViewTreeObserver().removeOnPreDrawListener(this);
    splash.handler.postDelayed(new b_2(3, this, settings), settings.showDuration);
    return true;
  }

  static void a(SplashScreen$2 listener, SplashScreenSettings settings) {
    if (settings.autoHide) listener.splash.endLaunch();
  }
}
