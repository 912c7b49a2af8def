/* Stand-in for the host runtime, which this module runs in: called members only. */
package javax.baja.naming;

import javax.baja.sys.BObject;

public abstract class BOrdScheme extends BObject {
  protected BOrdScheme(String id) { this.id = id; }

  public abstract OrdQuery parse(String body);

  public abstract OrdTarget resolve(OrdTarget base, OrdQuery query)
    throws SyntaxException, UnresolvedException;

  private final String id;
}
