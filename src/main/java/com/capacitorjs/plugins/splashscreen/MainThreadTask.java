/*
 * Carries up to four untyped arguments and a kind tag, and when run, casts them and forwards them
 * to one static method. Kind 0 shows the splash view, kind 1 runs a plugin method through the
 * bridge, and any other kind applies a SystemBars style. SystemBars.setStyle builds one with kind
 * 2 and hands it to bridge.executeOnMainThread. A wrong argument type fails only at run, with a
 * ClassCastException.
 */
package com.capacitorjs.plugins.splashscreen;

import android.animation.Animator;

import com.getcapacitor.Bridge;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginHandle;
import com.getcapacitor.plugin.SystemBars;

import g.l_2;

public final class MainThreadTask implements Runnable {
  public final int kind;
  public final Object first;
  public final Object second;
  public final Object third;
  public final Object fourth;

  public MainThreadTask(Object first, Object second, Object third, Object fourth, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
  }

  @Override
  public final void run() {
    // Any kind other than 0 or 1 reaches SystemBars, so kind 2 and any unknown value both end
    // there.
    switch (kind) {
      case 0: {
        SplashScreen.showView((SplashScreen)first, (l_2)second, (SplashScreenSettings)third,
            (Animator.AnimatorListener)fourth);
        return;
      }
      case 1: {
        Bridge.runMethod((Bridge)first, (PluginHandle)second, (String)third, (PluginCall)fourth);
        return;
      }
      default: {
        SystemBars.applyStyle((SystemBars)first, (String)second, (String)third, (PluginCall)fourth);
        return;
      }
    }
  }
}
