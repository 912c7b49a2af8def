/* Stand-in for the host runtime, which this module runs in: called members only. */
package javax.baja.nre.util;

public final class TextUtil {
  public static String toLowerCase(String s) { return s.toLowerCase(); }

  public static String replace(String s, String from, String to) { return s.replace(from, to); }
}
