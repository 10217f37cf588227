package com.velvilia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.velvilia.app.DownloadPolicy.Route;
import org.junit.Test;

public class DownloadPolicyTest {
  private static final String APP = "https://localhost";

  @Test
  public void fileNameFromEachContentDispositionForm() {
    assertEquals("résumé.pdf", DownloadPolicy.fileName(APP + "/x",
        "attachment; filename*=UTF-8''r%C3%A9sum%C3%A9.pdf; filename=\"plain.pdf\"", null));
    assertEquals("y.pdf", DownloadPolicy.fileName(APP + "/x",
        "attachment; filename*=bogus''x.pdf; filename=\"y.pdf\"", null));
    assertEquals("a _b_.pdf", DownloadPolicy.fileName(APP + "/x",
        "attachment; filename=\"a \\\"b\\\".pdf\"", null));
    assertEquals("data.csv", DownloadPolicy.fileName(APP + "/x", "attachment; filename=data.csv", null));
  }

  @Test
  public void fileNameFromUrlOrFallback() {
    assertEquals("my report.pdf",
        DownloadPolicy.fileName(APP + "/files/my%20report", null, "application/pdf"));
    assertEquals("a.tar.gz", DownloadPolicy.fileName(APP + "/a.tar.gz", "", "application/pdf"));
    assertEquals("exampleapp-telechargement.pdf",
        DownloadPolicy.fileName(APP + "/dir/", null, "Application/PDF; charset=x"));
    assertEquals(DownloadPolicy.FALLBACK_NAME, DownloadPolicy.fileName("blob:x", "", "text/html"));
  }

  @Test
  public void sanitizeKeepsOneSafeComponent() {
    assertEquals("passwd", DownloadPolicy.sanitize("..\\../etc/passwd"));
    assertEquals("env", DownloadPolicy.sanitize(".env"));
    assertEquals("a_b.pdf", DownloadPolicy.sanitize("a\u202E\u0000b.pdf"));
    String longName = DownloadPolicy.sanitize("n".repeat(130) + ".pdf");
    assertEquals(120, longName.length());
    assertEquals("n".repeat(116) + ".pdf", longName);
  }

  @Test
  public void mimeTypeTrustsSpecificDeclarationsOnly() {
    assertEquals("text/html", DownloadPolicy.mimeType("x.pdf", "text/html; charset=utf-8"));
    assertEquals("application/pdf", DownloadPolicy.mimeType("x.pdf", "application/octet-stream"));
    assertEquals("image/jpeg", DownloadPolicy.mimeType("x.JPG", ""));
    assertEquals("application/octet-stream",
        DownloadPolicy.mimeType("x.bin", "application/octet-stream"));
    assertNull(DownloadPolicy.mimeType("x.bin", null));
  }

  @Test
  public void routeByScheme() {
    DownloadPolicy.HostMatcher cdn = host -> host.endsWith(".app.test");
    assertEquals(Route.UNSUPPORTED, DownloadPolicy.route("blob:" + APP + "/1", APP, cdn));
    assertEquals(Route.UNSUPPORTED, DownloadPolicy.route("https:///nohost", APP, cdn));
    assertEquals(Route.IN_APP, DownloadPolicy.route("https://LOCALHOST/a b.pdf", APP, null));
    assertEquals(Route.IN_APP, DownloadPolicy.route("https://cdn.app.test/f", APP, cdn));
    assertEquals(Route.SYSTEM, DownloadPolicy.route("https://cdn.app.test/f", APP, null));
    assertEquals(Route.SYSTEM, DownloadPolicy.route("http://localhost/f", APP, cdn));
    assertEquals(Route.SYSTEM, DownloadPolicy.route("https://localhost/f", ":bad", cdn));
    assertFalse(DownloadPolicy.isArabicPage(APP + "/arabic"));
  }
}
