/*
 * Static wrappers that hide system bars and set light or dark bar appearance through
 * WindowInsetsController, plus one WindowInsets.Builder setter. Each takes the object to act on as
 * its first argument and keeps no state. setSystemBarsAppearance(appearance, mask) changes only
 * the flags in mask, setting each to the matching bit of appearance. Several helpers below rely on
 * this: some pass the same flag twice to turn it on, one passes 0 with a flag to turn it off, and
 * one passes both light flags as the mask with a caller-chosen appearance.
 */
package com.capacitorjs.plugins.splashscreen;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public abstract class WindowInsetsCalls {
  public static void setInsets(WindowInsets.Builder builder, final int type, final Insets insets) {
    builder.setInsets(type, insets);

  }

  /** Hides status, navigation and caption bars together with system overlays. */
  public static void hideSystemBarsAndOverlays(WindowInsetsController controller) {
    controller.hide(519);

  }

  /** Hides the status bars. */
  public static void hideStatusBars(WindowInsetsController controller) {
    controller.hide(WindowInsets.Type.statusBars());

  }

  public static void showTransientBarsBySwipe(WindowInsetsController controller) {
    // With this behaviour, bars hidden by hide stay hidden and reappear only temporarily after a
    // swipe from the screen edge.
    controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);

  }

  public static void setLightBars(WindowInsetsController controller, final int appearance) {
    // The mask covers both light flags, so each is set or cleared from appearance. For example,
    // passing only APPEARANCE_LIGHT_STATUS_BARS makes the status bars light and clears light
    // navigation bars.
    controller.setSystemBarsAppearance(appearance,
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            | WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);

  }

  /** Calls setSystemBarsAppearance with an empty mask, which changes no flag. */
  public static void setAppearanceWithEmptyMask(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(0, 0);

  }

  public static void clearLightStatusBars(WindowInsetsController controller) {
    // Appearance 0 under the status-bar mask clears that one flag and leaves navigation-bar
    // appearance as it was.
    controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);

  }

  public static void setLightStatusBars(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);

  }

  public static void setLightNavigationBars(WindowInsetsController controller) {
    controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);

  }
}
