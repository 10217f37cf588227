package com.capacitorjs.plugins.splashscreen;

import g.l_2;

public final class SplashTask implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;

  public SplashTask(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void run() {
    // Cases 0 to 2 expect a SplashScreen and an l_2; any other kind expects LaunchTimer with
    // settings. Wrong types fail at the cast.
    switch (kind) {
      case 0: {
        SplashScreen.hideSystemBars((SplashScreen)first, (l_2)second);
        return;
      }
      case 1: {
        SplashScreen.hideStatusBar((SplashScreen)first, (l_2)second);
        return;
      }
      case 2: {
        SplashScreen.dismissDialog((SplashScreen)first, (l_2)second);
        return;
      }
      default: {
        LaunchTimer.autoHide((LaunchTimer)first, (SplashScreenSettings)second);
        return;
      }
    }
  }
}
