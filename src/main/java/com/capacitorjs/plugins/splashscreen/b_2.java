package com.capacitorjs.plugins.splashscreen;

import g.l_2;

public final class b_2 implements Runnable {
  public final int b;
  public final Object c;
  public final Object d;

  public b_2(int kind, Object first, Object second) {
    this.b = kind;
    this.c = first;
    this.d = second;
  }

  @Override
  public final void run() {
    // Cases 0 to 2 expect a SplashScreen and an l_2; any other kind expects LaunchTimer with
    // settings. Wrong types fail at the cast.
    switch (b) {
      case 0: {
        SplashScreen.j((SplashScreen)c, (l_2)d);
        return;
      }
      case 1: {
        SplashScreen.a((SplashScreen)c, (l_2)d);
        return;
      }
      case 2: {
        SplashScreen.f((SplashScreen)c, (l_2)d);
        return;
      }
      default: {
        LaunchTimer.autoHide((LaunchTimer)c, (SplashScreenSettings)d);
        return;
      }
    }
  }
}
