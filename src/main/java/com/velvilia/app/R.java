package com.velvilia.app;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int ic_launcher_background = 0x7f070075;
    public static int ic_launcher_foreground = 0x7f070076;
    public static int ic_launcher_monochrome = 0x7f070077;
    public static int ic_stat_velvilia = 0x7f070078;
    public static int splash = 0x7f070087;
    public static int splash_icon = 0x7f070088;
  }

  public static final class color {
    private color() {}

    public static int brandSplashBackground = 0x7f050021;
    public static int colorAccent = 0x7f050030;
    public static int colorPrimary = 0x7f050031;
    public static int colorPrimaryDark = 0x7f050032;
    public static int ic_launcher_background = 0x7f050048;
    public static int notificationAccent = 0x7f050055;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 0x7f0c0000;
    public static int ic_launcher_round = 0x7f0c0001;
  }

  public static final class string {
    private string() {}

    public static int app_name = 0x7f0e001c;
    public static int custom_url_scheme = 0x7f0e0037;
    public static int download_description = 0x7f0e0038;
    public static int download_failed = 0x7f0e0039;
    public static int download_started = 0x7f0e003a;
    public static int download_unavailable = 0x7f0e003b;
    public static int package_name = 0x7f0e0041;
    public static int title_activity_main = 0x7f0e0044;
  }

  public static final class xml {
    private xml() {}

    public static int config = 0x7f110000;
    public static int data_extraction_rules = 0x7f110001;
    public static int file_paths = 0x7f110002;
    public static int network_security_config = 0x7f110004;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 0x7f0f0005;
    public static int AppTheme_NoActionBar = 0x7f0f0006;
    public static int AppTheme_NoActionBarLaunch = 0x7f0f0007;
  }

  public static final class layout {
    private layout() {}

    public static int activity_main = 0x7f0b001c;
  }
}
