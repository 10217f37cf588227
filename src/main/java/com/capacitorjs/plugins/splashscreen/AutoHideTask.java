package com.capacitorjs.plugins.splashscreen;

import g.l_2;

public final class AutoHideTask implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;
  public final boolean animated;
  public final SplashListener listener;

  public AutoHideTask(
      Object first, Object second, boolean animated, SplashListener listener, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.animated = animated;
    this.listener = listener;
  }

  @Override
  public final void run() {
    // Kind 0 calls FadeInListener with settings; any other kind calls SplashScreen with an l_2.
    // The flag and listener pass through unchanged.
    switch (kind) {
      case 0: {
        FadeInListener.autoHide(
            (FadeInListener)first, (SplashScreenSettings)second, animated, listener);
        return;
      }
      default: {
        SplashScreen.hideDialogAndComplete((SplashScreen)first, (l_2)second, animated, listener);
        return;
      }
    }
  }
}
