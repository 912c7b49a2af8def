/* Stand-in for the host runtime, which this module runs in: called members only. */
package javax.baja.naming;

import java.util.ArrayList;

/** The queries of an ord, in order. */
public class OrdQueryList extends ArrayList {
  /** Drop the queries before index. */
  public void trim(int index) { removeRange(0, index); }
}
