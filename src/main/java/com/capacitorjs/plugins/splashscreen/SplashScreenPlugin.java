/*
 * Exposes show and hide to the page, building one SplashScreen on load and starting its launch
 * splash there.
 */
package com.capacitorjs.plugins.splashscreen;

import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/** The page's SplashScreen: shows the launch splash on load, then show and hide on request. */
@CapacitorPlugin(name = "SplashScreen")
public class SplashScreenPlugin extends Plugin {
  private SplashScreen splashScreen;

  @Override
  public void load() {
    splashScreen = new SplashScreen(getActivity(), getConfig());
    splashScreen.showOnLaunch();
  }

  @PluginMethod
  public void show(PluginCall call) {
    // call::resolve serves as the SplashListener, so the page's show answers only when the splash
    // completes.
    splashScreen.show(settings(call), call::resolve);
  }

  @PluginMethod
  public void hide(PluginCall call) {
    splashScreen.hide(settings(call));
    // hide answers at once, without waiting for any fade-out.
    call.resolve();
  }

  private static SplashScreenSettings settings(PluginCall call) {
    SplashScreenSettings settings = new SplashScreenSettings();
    // Each absent option keeps its default; for example, {"showDuration":1000} yields 1000, 200,
    // 200 and true.
    settings.showDuration = call.getInt("showDuration", settings.showDuration);
    settings.fadeInDuration = call.getInt("fadeInDuration", settings.fadeInDuration);
    settings.fadeOutDuration = call.getInt("fadeOutDuration", settings.fadeOutDuration);
    settings.autoHide = call.getBoolean("autoHide", settings.autoHide);
    return settings;
  }
}
