package com.capacitorjs.plugins.splashscreen;

import d0.k_2;

import g.l_2;

public final class d_2 {
  public final SplashScreen a;

  public final l_2 b;

  public d_2(SplashScreen splashScreen, l_2 callback) {
    this.a = splashScreen;
    this.b = callback;
  }

  /**
   * Forwards each event with the l_2 captured at construction.
   */
  public final void a(k_2 event) {
    SplashScreen.d(a, event, b);
  }
}
