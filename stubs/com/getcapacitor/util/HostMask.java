package com.getcapacitor.util;

import java.util.Locale;
import org.json.JSONArray;

/** Stand-in for Capacitor's host mask: the hosts of server.allowNavigation, "*." for subdomains. */
public class HostMask {
  private final String[] masks;

  public HostMask(JSONArray allowNavigation) {
    masks = new String[allowNavigation == null ? 0 : allowNavigation.length()];
    for (int i = 0; i < masks.length; i++) {
      masks[i] = allowNavigation.optString(i).toLowerCase(Locale.ROOT);
    }
  }

  public boolean matches(String host) {
    if (host == null) return false;
    host = host.toLowerCase(Locale.ROOT);
    for (String mask : masks) {
      if (mask.startsWith("*.") ? host.endsWith(mask.substring(1)) : host.equals(mask)) return true;
    }
    return false;
  }
}
