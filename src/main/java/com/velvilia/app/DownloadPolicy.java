package com.velvilia.app;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Pure decision logic for the WebView download channel.
 *
 * <p>MIME detection is deliberately conservative: an unknown or
 * {@code application/octet-stream} type carries no real information and must
 * never mask an extension we know.
 */
final class DownloadPolicy {

  public enum Route { IN_APP, SYSTEM, UNSUPPORTED }

  static final String FALLBACK_NAME = "exampleapp-telechargement";
  private static final int MAX_NAME_LENGTH = 120;

  /**
   * Group 1 is the charset, possibly empty; the quoted language tag is skipped; group 2 is the
   * encoded value. Example: filename*=UTF-8''r%C3%A9sum%C3%A9.pdf decodes to "résumé.pdf".
   */
  private static final Pattern FILENAME_EXT =
      Pattern.compile(
          "(?i)(?:^|;)\\s*filename\\*\\s*=\\s*"
              + "([A-Za-z0-9!#$&+.^_`|~-]*)'[^']*'([^;\\s]+)");
  private static final Pattern FILENAME_QUOTED =
      Pattern.compile("(?i)(?:^|;)\\s*filename\\s*=\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
  /**
   * Plain filename= only: "filename*" never matches here because "=" must follow the name.
   */
  private static final Pattern FILENAME_TOKEN =
      Pattern.compile("(?i)(?:^|;)\\s*filename\\s*=\\s*([^;\"\\s]+)");
  /**
   * One dot and 1 to 8 letters or digits at the very end: "a.tar.gz" gives ".gz", "a." gives none.
   */
  private static final Pattern EXTENSION = Pattern.compile("\\.[A-Za-z0-9]{1,8}$");

  /** Extra hosts that count as the app's own host. */
  public interface HostMatcher {
    boolean matches(String host);
  }

  private DownloadPolicy() {}

  /**
   * Escapes a URI that {@link URI#URI(String)} rejected: spaces, non-ASCII and other
   * unsafe characters become UTF-8 percent escapes.
   */
  private static String escapeLoose(String url) {
    StringBuilder out = new StringBuilder(url.length());
    for (int i = 0; i < url.length(); ) {
      int cp = url.codePointAt(i);
      i += Character.charCount(cp);
      // cp <= 0x20 covers space and controls, cp >= 0x7f DEL and all non-ASCII; '%' and '#' pass,
      // so existing escapes and fragments survive. Example: "é" becomes "%C3%A9".
      if (cp <= 0x20 || cp >= 0x7f || cp == '"' || cp == '<' || cp == '>' || cp == '\\'
          || cp == '^' || cp == '`' || cp == '{' || cp == '|' || cp == '}') {
        byte[] bytes = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8);
        for (byte b : bytes) out.append(String.format(Locale.ROOT, "%%%02X", b & 0xFF));
      } else {
        out.appendCodePoint(cp);
      }
    }
    return out.toString();
  }

  /** The file extension for a Content-Type; null when the type is unknown. */
  public static String extensionFor(String contentType) {
    if (contentType == null) return null;
    // Parameters after ';' and letter case are dropped: "Application/PDF; charset=x" gives ".pdf".
    String mime = lower(contentType.split(";", 2)[0].trim());
    switch (mime) {
      case "application/pdf": return ".pdf";
      case "image/jpeg": return ".jpg";
      case "image/png": return ".png";
      case "image/webp": return ".webp";
      case "text/csv": return ".csv";
      case "text/calendar": return ".ics";
      case "text/plain": return ".txt";
      case "application/json": return ".json";
      case "application/zip": return ".zip";
      case "application/vnd.android.package-archive": return ".apk";
      default: return null;
    }
  }

  /** Resolves a download to a safe local file name. */
  public static String fileName(String url, String contentDisposition, String contentType) {
    // sanitize maps null to "", so a missing header or segment shows up as empty.
    String name = sanitize(fromContentDisposition(contentDisposition));
    if (name.isEmpty()) name = sanitize(lastPathSegment(url));
    String ext = extensionFor(contentType);
    // Example: no usable name and a PDF type give "exampleapp-telechargement.pdf"; an unknown type
    // leaves the bare fallback.
    if (name.isEmpty()) return FALLBACK_NAME + (ext != null ? ext : "");
    // A recognised extension is trusted as-is (".ashx", ".php", versioned names...).
    if (EXTENSION.matcher(name).find()) return name;
    // Name has no usable extension: attach the one the response declares.
    return ext != null ? name + ext : name;
  }

  /**
   * Extracts a raw file-name candidate from a Content-Disposition header,
   * preferring the RFC 5987 {@code filename*} form with its charset.
   */
  public static String fromContentDisposition(String header) {
    if (header == null || header.isEmpty()) return null;
    Matcher ext = FILENAME_EXT.matcher(header);
    // When filename* is present but undecodable or empty, the plain forms are tried next.
    if (ext.find()) {
      String decoded = percentDecode(ext.group(2), ext.group(1));
      if (decoded != null && !decoded.isEmpty()) return decoded;
    }
    Matcher quoted = FILENAME_QUOTED.matcher(header);
    if (quoted.find()) return quoted.group(1).replaceAll("\\\\(.)", "$1");
    Matcher token = FILENAME_TOKEN.matcher(header);
    if (token.find()) return token.group(1);
    return null;
  }

  public static boolean isArabicPage(String pageUrl) {
    URI page = parse(pageUrl);
    String path = page == null ? null : page.getPath();
    // Only "/ar" or paths under "/ar/" count; "/arabic" and unparseable URLs do not.
    return path != null && (path.equals("/ar") || path.startsWith("/ar/"));
  }

  /** The last path segment of a URL, percent-decoded, or null. */
  public static String lastPathSegment(String url) {
    URI uri = parse(url);
    // The raw path is split before decoding, so an encoded "%2F" stays inside the segment.
    String path = uri == null ? null : uri.getRawPath();
    if (path == null || path.isEmpty() || path.endsWith("/")) return null;
    return percentDecode(path.substring(path.lastIndexOf('/') + 1), "UTF-8");
  }

  private static String lower(String value) {
    return value == null ? null : value.toLowerCase(Locale.ROOT);
  }

  /**
   * The MIME type to register for an enqueued download. A declared, specific
   * type wins; an empty or {@code application/octet-stream} declaration is
   * upgraded from the resolved file-name extension, so the app picker can open
   * the file. Null leaves Android to decide, only for types we cannot identify.
   */
  public static String mimeType(String fileName, String contentType) {
    String declared = contentType == null ? "" : lower(contentType.split(";", 2)[0].trim());
    if (!declared.isEmpty() && !"application/octet-stream".equals(declared)) {
      return declared;
    }
    Matcher ext = EXTENSION.matcher(fileName == null ? "" : fileName);
    if (ext.find()) {
      switch (lower(ext.group().substring(1))) {
        case "pdf": return "application/pdf";
        case "jpg":
        case "jpeg": return "image/jpeg";
        case "png": return "image/png";
        case "webp": return "image/webp";
        case "csv": return "text/csv";
        case "ics": return "text/calendar";
        case "txt": return "text/plain";
        case "json": return "application/json";
        case "zip": return "application/zip";
        case "apk": return "application/vnd.android.package-archive";
        default: break;
      }
    }
    // Reached only with an empty or octet-stream declaration: unknown extensions keep
    // octet-stream, an empty declaration gives null.
    return declared.isEmpty() ? null : declared;
  }

  private static URI parse(String url) {
    if (url == null || url.isEmpty()) return null;
    try {
      return new URI(url);
    } catch (URISyntaxException unescaped) {
      // Retry with spaces, accents and other unsafe characters percent-escaped.
      try {
        return new URI(escapeLoose(url));
      } catch (URISyntaxException stillBroken) {
        return null;
      }
    }
  }

  private static String percentDecode(String token, String charset) {
    try {
      // An empty charset, as in filename*=''a.pdf, defaults to UTF-8.
      String effective = charset == null || charset.isEmpty() ? "UTF-8" : charset;
      // A literal "+" is data, not a space, in this dialect (RFC 5987).
      return URLDecoder.decode(token.replace("+", "%2B"), effective);
    } catch (UnsupportedEncodingException | IllegalArgumentException unreadable) {
      // Unknown charsets and malformed % sequences both give null rather than throwing.
      return null;
    }
  }

  /**
   * Which channel owns the URL: in-app, outside the app, or refused. Only
   * http(s) URLs count -- blob:/data:/intent:/javascript: return UNSUPPORTED
   * so the caller can surface an actionable message instead of navigating.
   * In-app needs the app URL's scheme and either its host or a host accepted
   * by the {@link HostMatcher}.
   */
  public static Route route(String url, String appUrl, HostMatcher matcher) {
    URI page = parse(url);
    if (page == null) return Route.UNSUPPORTED;
    String scheme = lower(page.getScheme());
    if (!"https".equals(scheme) && !"http".equals(scheme)) return Route.UNSUPPORTED;
    String host = lower(page.getHost());
    if (host == null || host.isEmpty()) return Route.UNSUPPORTED;
    URI origin = parse(appUrl);
    // An unparseable app URL leaves scheme and host null, so nothing is ever IN_APP.
    String originScheme = origin == null ? null : lower(origin.getScheme());
    String originHost = origin == null ? null : lower(origin.getHost());
    boolean sameOrigin = host.equals(originHost)
        || (matcher != null && matcher.matches(host));
    // Schemes must match too: an http link from an https app goes to SYSTEM even on the same host.
    return scheme.equals(originScheme) && sameOrigin ? Route.IN_APP : Route.SYSTEM;
  }

  /** Maps a raw name to a single safe file-name component. */
  public static String sanitize(String name) {
    if (name == null) return "";
    // Path traversal via "../a.pdf" in custom Content-Disposition headers.
    int slash = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
    if (slash >= 0) name = name.substring(slash + 1);
    // Unicode letters, digits and marks pass; controls, RTL overrides and anything
    // else unsafe become underscores, and runs of them collapse to one.
    StringBuilder out = new StringBuilder(name.length());
    for (int i = 0; i < name.length(); ) {
      int cp = name.codePointAt(i);
      i += Character.charCount(cp);
      int type = Character.getType(cp);
      boolean mark = type == Character.NON_SPACING_MARK || type == Character.COMBINING_SPACING_MARK;
      if (Character.isLetterOrDigit(cp) || mark
          || cp == '.' || cp == '-' || cp == '_' || cp == ' ' || cp == '(' || cp == ')') {
        out.appendCodePoint(cp);
      } else {
        out.append('_');
      }
    }
    // Leading dots are stripped so no hidden file, "." or ".." results: ".env" gives "env". The
    // result may be empty, e.g. for "...".
    String safe = out.toString().replaceAll("_{2,}", "_").trim();
    while (safe.startsWith(".")) safe = safe.substring(1).trim();
    if (safe.length() > MAX_NAME_LENGTH) {
      // Keep the extension intact -- truncating it would break MIME detection.
      String ext = "";
      Matcher keep = EXTENSION.matcher(safe);
      if (keep.find()) ext = keep.group();
      // Example: a 130-char name ending ".pdf" keeps 116 chars plus ".pdf", 120 in all; trimming
      // can leave it shorter.
      safe = safe.substring(0, MAX_NAME_LENGTH - ext.length()).trim() + ext;
    }
    return safe;
  }
}
