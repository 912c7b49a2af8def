/* Stand-in for the host runtime, which this module runs in: called members only. */
package javax.baja.sys;

public final class Sys {
  public static Type loadType(Class typeClass) { return new Type(typeClass); }
}
