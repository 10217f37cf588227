/*
 * Binds a SplashScreen to its activity so that ending the launch splash hands the k_2 event, with
 * that activity, to SplashScreen.fadeOutLaunch.
 */
package com.capacitorjs.plugins.splashscreen;

import d0.k_2;

import g.l_2;

public final class LaunchExitListener {
  public final SplashScreen splash;

  public final l_2 activity;

  public LaunchExitListener(SplashScreen splashScreen, l_2 activity) {
    this.splash = splashScreen;
    this.activity = activity;
  }

  /**
   * Forwards each event with the l_2 captured at construction.
   */
  public final void onSplashScreenExit(k_2 event) {
    SplashScreen.fadeOutLaunch(splash, event, activity);
  }
}
