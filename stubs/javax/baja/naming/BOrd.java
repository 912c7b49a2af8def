/* Stand-in for the host runtime, which this module runs in: called members only. */
package javax.baja.naming;

import javax.baja.sys.BObject;

/** The stand-in runs no station, so no ord resolves. */
public final class BOrd {
  public static BOrd make(String ord) { return new BOrd(ord); }

  public BObject get() { throw new UnresolvedException(ord); }

  private BOrd(String ord) { this.ord = ord; }

  private final String ord;
}
