/* Stand-in for the host runtime, which this module runs in: called members only. */
package javax.baja.naming;

public class UnresolvedException extends RuntimeException {
  public UnresolvedException(String msg) { super(msg); }
}
