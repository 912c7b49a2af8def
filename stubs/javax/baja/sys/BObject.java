/* Stand-in for the host runtime, which this module runs in: called members only. */
package javax.baja.sys;

public abstract class BObject {
  public abstract Type getType();
}
