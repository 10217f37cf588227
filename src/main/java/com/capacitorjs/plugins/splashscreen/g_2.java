package com.capacitorjs.plugins.splashscreen;

import g.l_2;

public final class g_2 implements Runnable {
  public final int b;
  public final Object e;
  public final Object f;
  public final boolean c;
  public final SplashListener d;

  public g_2(Object first, Object second, boolean animated, SplashListener listener, int kind) {
    this.b = kind;
    this.e = first;
    this.f = second;
    this.c = animated;
    this.d = listener;
  }

  @Override
  public final void run() {
    // Kind 0 calls FadeInListener with settings; any other kind calls SplashScreen with an l_2.
    // The flag and listener pass through unchanged.
    switch (b) {
      case 0: {
        FadeInListener.autoHide((FadeInListener)e, (SplashScreenSettings)f, c, d);
        return;
      }
      default: {
        SplashScreen.g((SplashScreen)e, (l_2)f, c, d);
        return;
      }
    }
  }
}
