/* Stand-in for the host runtime, which this module runs in: called members only. */
package javax.baja.naming;

public interface OrdQuery {
  String getScheme();
  String getBody();
  boolean isHost();
  boolean isSession();
  void normalize(OrdQueryList list, int index);
}
