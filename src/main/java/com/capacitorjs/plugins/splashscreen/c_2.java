package com.capacitorjs.plugins.splashscreen;

import android.animation.Animator;

import com.getcapacitor.Bridge;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginHandle;
import com.getcapacitor.plugin.SystemBars;

import g.l_2;

public final class c_2 implements Runnable {
  public final int b;
  public final Object c;
  public final Object d;
  public final Object e;
  public final Object f;

  /**
   * The kind is the last argument yet decides how the other four are cast.
   */
  public c_2(Object first, Object second, Object third, Object fourth, int kind) {
    this.b = kind;
    this.c = first;
    this.d = second;
    this.e = third;
    this.f = fourth;
  }

  @Override
  public final void run() {
    // Only kind 0 targets SplashScreen; 1 targets Bridge, and every other value SystemBars. A
    // mismatched object throws ClassCastException here.
    switch (b) {
      case 0: {
        SplashScreen.e((SplashScreen)c, (l_2)d, (SplashScreenSettings)e, (Animator.AnimatorListener)f);
        return;
      }
      case 1: {
        Bridge.a((Bridge)c, (PluginHandle)d, (String)e, (PluginCall)f);
        return;
      }
      default: {
        SystemBars.e((SystemBars)c, (String)d, (String)e, (PluginCall)f);
        return;
      }
    }
  }
}
