/* Stand-in for the host runtime, which this module runs in: called members only. */
package javax.baja.naming;

import javax.baja.sys.BObject;

public class OrdTarget {
  public OrdTarget(OrdTarget base, BObject object) {
    this.base = base;
    this.object = object;
  }

  public BObject get() { return object; }

  private final OrdTarget base;
  private final BObject object;
}
