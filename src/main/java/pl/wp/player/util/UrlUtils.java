package pl.wp.player.util;

import kotlin.text.StringsKt;

public final class UrlUtils {

  /**
   * Always returns the trimmed url, with http: prefixed only in the protocol-relative case.
   */
  public static final String withHttpScheme(String url) {
    String trimmed = (String) StringTrimKt.trim(url);
    // protocol-relative URLs ("//...") get an explicit http scheme
    return StringsKt.startsWith(trimmed, "//", false) ? "http:" + trimmed : trimmed;
  }
}
