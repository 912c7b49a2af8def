/* Stand-in for the host runtime, which this module runs in: called members only. */
package javax.baja.naming;

import javax.baja.sys.BObject;

public abstract class BHost extends BObject {
  public abstract String getHostname();
}
