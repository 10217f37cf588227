package com.getcapacitor.plugin;

import static android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
import static android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS;

import android.content.res.Configuration;
import android.view.WindowInsetsController;
import com.capacitorjs.plugins.splashscreen.MainThreadTask;
import com.capacitorjs.plugins.splashscreen.WindowInsetsCalls;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;

/**
 * Stand-in for Capacitor's core SystemBars plugin: setStyle sets the bars' icon colour. DARK gives
 * light icons, LIGHT dark ones, DEFAULT follows night mode; bar "StatusBar", "NavigationBar", or
 * both when empty.
 */
@CapacitorPlugin(name = "SystemBars")
public class SystemBars extends Plugin {
  @PluginMethod
  public void setStyle(PluginCall call) {
    String style = call.getString("style", "DEFAULT");
    bridge.executeOnMainThread(new MainThreadTask(this, style, call.getString("bar", ""), call, 2));
  }

  public static void applyStyle(SystemBars plugin, String style, String bar, PluginCall call) {
    plugin.setStyle(style, bar);
    call.resolve();
  }

  private void setStyle(String style, String bar) {
    if ("DEFAULT".equals(style)) {
      int night = getContext().getResources().getConfiguration().uiMode
          & Configuration.UI_MODE_NIGHT_MASK;
      style = night == Configuration.UI_MODE_NIGHT_YES ? "DARK" : "LIGHT";
    }
    boolean darkIcons = !"DARK".equals(style);
    WindowInsetsController controller = getActivity().getWindow().getInsetsController();
    if (bar.isEmpty()) {
      WindowInsetsCalls.setLightBars(
          controller, darkIcons ? APPEARANCE_LIGHT_STATUS_BARS | APPEARANCE_LIGHT_NAVIGATION_BARS : 0);
    } else if ("StatusBar".equals(bar)) {
      if (darkIcons) {
        WindowInsetsCalls.setLightStatusBars(controller);
      } else {
        WindowInsetsCalls.clearLightStatusBars(controller);
      }
    } else if ("NavigationBar".equals(bar)) {
      if (darkIcons) {
        WindowInsetsCalls.setLightNavigationBars(controller);
      } else {
        // Clears the navigation flag alone: the status flag is written back as it is.
        WindowInsetsCalls.setLightBars(
            controller, controller.getSystemBarsAppearance() & APPEARANCE_LIGHT_STATUS_BARS);
      }
    }
  }
}
