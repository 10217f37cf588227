package com.velvilia.app;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.getcapacitor.BridgeActivity;
import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginHandle;
import com.getcapacitor.util.HostMask;

import java.util.Locale;

/**
 * Capacitor host activity: adds a splash safety net and handles WebView downloads.
 */
public class MainActivity extends BridgeActivity {
  /**
   * Ten seconds from onCreate before the splash is force-hidden.
   */
  private static final long SPLASH_SAFETY_MS = 10_000L;

  /**
   * Main-looper handler, so the safety net runs on the UI thread.
   */
  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Kept in a field: removeCallbacks in onDestroy needs this same instance.
   */
  private final Runnable splashSafetyNet = this::hideSplashIfStillVisible;

  @Override
  public void load() {
    // The app shell must launch even when a distribution intentionally omits its
    // native push configuration/credentials.
    registerPlugin(SafePushNotificationsPlugin.class);
    super.load();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the page never hides the splash, hide it after a fixed delay instead of
    // trapping the user behind it.
    handler.postDelayed(splashSafetyNet, SPLASH_SAFETY_MS);
    // Runs after super.onCreate; if the bridge or WebView is still null, downloads get no listener
    // at all.
    installDownloadListener();
  }

  @Override
  public void onDestroy() {
    // Drops a pending safety net so it never fires after the activity is gone.
    handler.removeCallbacks(splashSafetyNet);
    super.onDestroy();
  }

  private void hideSplashIfStillVisible() {
    // No bridge or no SplashScreen plugin means nothing to hide; silently skipped.
    if (bridge == null) return;
    PluginHandle splash = bridge.getPlugin("SplashScreen");
    if (splash == null) return;
    try {
      splash.invoke("hide", new NativeCall());
    } catch (Exception ignored) {
      // The plugin may have already hidden; a failed safety hide must never crash.
    }
  }

  // A call synthesised natively; resolve() does nothing, so no result is sent
  // back to JavaScript.
  public static final class NativeCall extends PluginCall {
    public NativeCall() {
      super(null, "SplashScreen", "-1", "hide", new JSObject());
    }

    @Override
    public void resolve() {}
  }

  // --- WebView downloads -----------------------------------------------------

  /** Registers the DownloadListener once Capacitor's bridge exists. */
  private void installDownloadListener() {
    WebView webView = bridge == null ? null : bridge.getWebView();
    if (webView == null) return;
    webView.setDownloadListener(
        (url, userAgent, contentDisposition, mimeType, contentLength) ->
            onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength));
  }

  private void onDownloadStart(
      String url, String userAgent, String contentDisposition, String mimeType,
      long contentLength) {
    WebView webView = bridge.getWebView();
    // Message language follows the page that started the download; no WebView means French.
    boolean arabic = DownloadPolicy.isArabicPage(webView == null ? null : webView.getUrl());
    final HostMask allowNavigation = bridge.getAppAllowNavigationMask();
    // Hosts in the allow-navigation mask also count as the app's own; a null mask adds none.
    DownloadPolicy.Route route =
        DownloadPolicy.route(
            url,
            bridge.getAppUrl(),
            host -> allowNavigation != null && allowNavigation.matches(host));
    switch (route) {
      case IN_APP:
        enqueueDownload(url, userAgent, contentDisposition, mimeType, arabic);
        break;
      case SYSTEM:
        openOutside(url, arabic);
        break;
      // UNSUPPORTED: nothing is navigated, the user only gets a message.
      default:
        toast(arabic, R.string.download_unavailable, null);
        break;
    }
  }

  private void enqueueDownload(
      String url, String userAgent, String contentDisposition, String mimeType,
      boolean arabic) {
    // Resolved once and reused as the title, the target file name and the toast text.
    String fileName = DownloadPolicy.fileName(url, contentDisposition, mimeType);
    try {
      DownloadManager manager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
      if (manager == null) throw new IllegalStateException("DownloadManager unavailable");
      DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
      // Authenticated exports need the session cookie -- copy it so the manager
      // does not fetch the file signed out.
      String cookie = CookieManager.getInstance().getCookie(url);
      if (cookie != null && !cookie.isEmpty()) request.addRequestHeader("Cookie", cookie);
      if (userAgent != null && !userAgent.isEmpty()) {
        request.addRequestHeader("User-Agent", userAgent);
      }
      String resolvedMime = DownloadPolicy.mimeType(fileName, mimeType);
      if (resolvedMime != null) request.setMimeType(resolvedMime);
      request.setTitle(fileName);
      request.setDescription(text(arabic, R.string.download_description, null));
      request.setNotificationVisibility(
          DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Shared Downloads on API 29+: browsable in the system Files app.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
      } else {
        // Below API 29 the file goes to the app's own external Downloads directory.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName);
      }
      manager.enqueue(request);
      toast(arabic, R.string.download_started, fileName);
    } catch (RuntimeException ex) {
      toast(arabic, R.string.download_failed, null);
    }
  }

  private void openOutside(String url, boolean arabic) {
    try {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
      // Only activities that accept browsable links are matched; none gives
      // ActivityNotFoundException.
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
      startActivity(intent);
    } catch (ActivityNotFoundException | SecurityException ex) {
      toast(arabic, R.string.download_unavailable, null);
    }
  }

  /**
   * User-facing text follows the page's locale, not the device's: Arabic for
   * pages under /ar, French otherwise.
   * Arguments are wrapped in first-strong isolation so an LTR file name
   * cannot reorder inside a right-to-left sentence.
   */
  private String text(boolean arabic, int resId, String argument) {
    // Copied so the activity's own configuration is not changed by setLocale.
    Configuration configuration = new Configuration(getResources().getConfiguration());
    configuration.setLocale(Locale.forLanguageTag(arabic ? "ar" : "fr"));
    Context localized = createConfigurationContext(configuration);
    if (argument == null) return localized.getString(resId);
    // U+2068 and U+2069 open and close the isolate around the argument.
    return localized.getString(resId, "\u2068" + argument + "\u2069");
  }

  private void toast(boolean arabic, int resId, String argument) {
    Toast.makeText(this, text(arabic, resId, argument), Toast.LENGTH_LONG).show();
  }
}
