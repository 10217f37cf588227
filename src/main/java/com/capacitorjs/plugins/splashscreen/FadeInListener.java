/*
 * Runs when the page splash's fade-in ends and decides how the show finishes. With autoHide, it
 * posts a task on the shared main-thread handler that, after showDuration, fades the image out and
 * completes the listener. Without autoHide, it completes the listener at once and leaves the image
 * up.
 */
package com.capacitorjs.plugins.splashscreen;

import android.animation.Animator;

/** Ends the page's show once the fade-in is done: answers, or hides again after showDuration. */
public final class FadeInListener implements Animator.AnimatorListener {
  final SplashScreen splash;
  final SplashScreenSettings settings;
  final SplashListener listener;

  FadeInListener(SplashScreen splash, SplashScreenSettings settings, SplashListener listener) {
    this.splash = splash;
    this.settings = settings;
    this.listener = listener;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (settings.autoHide) {
      splash.handler.postDelayed(
          new AutoHideTask(this, settings, settings.fadeOutDuration > 0, listener, 0),
          settings.showDuration);
    } else {
      listener.completed();
    }
  }

  @Override
  public void onAnimationStart(Animator animation) {}

  @Override
  public void onAnimationCancel(Animator animation) {}

  @Override
  public void onAnimationRepeat(Animator animation) {}

  /**
   * With animated false the fade-out runs with duration 0, and the listener completes right after
   * hideView starts, before the image is removed.
   */
  static void autoHide(
      FadeInListener fadeIn, SplashScreenSettings settings, boolean animated,
      SplashListener listener) {
    fadeIn.splash.hideView(animated ? settings.fadeOutDuration : 0);
    listener.completed();
  }
}
