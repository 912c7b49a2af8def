/* Stand-in for the host runtime, which this module runs in: called members only. */
package javax.baja.naming;

public class SyntaxException extends RuntimeException {
  public SyntaxException(String msg) { super(msg); }
}
