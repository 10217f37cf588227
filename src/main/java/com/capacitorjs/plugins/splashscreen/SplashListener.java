package com.capacitorjs.plugins.splashscreen;

/** Told when a shown splash is up (or, with autoHide, gone again). */
public interface SplashListener {
  void completed();
}
