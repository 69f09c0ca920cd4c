package pl.wp.player.util;

import e.h.e_2;

public final class UrlUtils {

  /**
   * Always returns the trimmed url, with http: prefixed only in the protocol-relative case.
   */
  public static final String withHttpScheme(String url) {
    String trimmed = (String) StringTrimKt.trim(url);
    // protocol-relative URLs ("//...") get an explicit http scheme
    return e_2.a(trimmed, "//", false, 2, null) ? "http:" + trimmed : trimmed;
  }
}
