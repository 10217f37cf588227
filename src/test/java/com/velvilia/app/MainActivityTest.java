/*
 * Drives the download listener the app sets on its web view and checks each route. A download from
 * the app's own host goes to DownloadManager. One from another host opens in an outside app or,
 * when none can handle it, shows a toast. A blob URL starts nothing. Messages follow the page's
 * language, as the Arabic test shows.
 */
package com.velvilia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private AppHost app;
  private DownloadListener downloads;

  @Before
  public void start() throws Exception {
    app = new AppHost();
    // Taken from the web view's shadow, so tests call it as the web view would.
    downloads = shadowOf(app.webView).getDownloadListener();
  }

  @Test
  public void startLoadsAppUrlWithSafePushPlugin() {
    assertEquals("https://localhost", app.webView.getUrl());
    assertTrue(app.bridge.getPlugin("PushNotifications").getInstance()
        instanceof SafePushNotificationsPlugin);
  }

  @Test
  public void appDownloadGoesToDownloadManager() {
    // The cookie for the app URL must reach the request as its Cookie header.
    CookieManager.getInstance().setCookie("https://localhost", "session=abc");
    downloads.onDownloadStart("https://localhost/exports/42", "VelviliaUA",
        "attachment; filename=\"rapport.pdf\"", "application/octet-stream", 10);

    DownloadManager manager =
        (DownloadManager) app.activity.getSystemService(Context.DOWNLOAD_SERVICE);
    ShadowDownloadManager.ShadowRequest request =
        shadowOf(shadowOf(manager).getRequest(0));
    assertEquals("rapport.pdf", request.getTitle());
    // The declared octet-stream type is generic, so the .pdf name decides the type.
    assertEquals("application/pdf", request.getMimeType());
    // Cookie comes before User-Agent, and the list comparison checks that order.
    assertEquals(List.of(Pair.create("Cookie", "session=abc"), Pair.create("User-Agent", "VelviliaUA")),
        request.getRequestHeaders());
    assertEquals("Téléchargement en cours", request.getDescription());
    assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED,
        request.getNotificationVisibility());
    // The file lands under the public Download folder with the name taken from the header.
    assertTrue(request.getDestination().toString().endsWith("/Download/rapport.pdf"));
    // The name sits between U+2068 and U+2069 isolate marks, so it keeps its own direction inside
    // the sentence.
    assertEquals("Téléchargement de \u2068rapport.pdf\u2069 lancé.",
        ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void otherHostOpensOutsideOrSaysUnavailable() {
    downloads.onDownloadStart("https://cdn.example.com/f.pdf", "", "", "application/pdf", 1);
    Intent intent = shadowOf(app.activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("https://cdn.example.com/f.pdf", intent.getDataString());
    assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));

    // checkActivities(true) makes starting an activity fail when none is installed to handle it,
    // so the second try gets the unavailable toast.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    downloads.onDownloadStart("https://cdn.example.com/f.pdf", "", "", "application/pdf", 1);
    assertEquals("Ce fichier ne peut pas être téléchargé ici.", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void blobUrlOpensNothing() {
    downloads.onDownloadStart("blob:https://localhost/1f2e", "", "", "application/pdf", 1);
    assertNull(shadowOf(app.activity).getNextStartedActivity());
    assertEquals(0, shadowOf((DownloadManager)
        app.activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
    assertEquals("Ce fichier ne peut pas être téléchargé ici.", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void arabicPageGivesArabicText() {
    // Loading a page under /ar/ switches the toast to Arabic.
    app.webView.loadUrl("https://localhost/ar/compte");
    downloads.onDownloadStart("blob:https://localhost/1f2e", "", "", "", 0);
    assertEquals("لا يمكن تنزيل هذا الملف هنا.", ShadowToast.getTextOfLatestToast());
  }
}
