package com.capacitorjs.plugins.splashscreen;

/** One show or hide of the splash, in milliseconds. */
public class SplashScreenSettings {
  int showDuration = 3000;
  int fadeInDuration = 200;
  int fadeOutDuration = 200;
  boolean autoHide = true;
}
