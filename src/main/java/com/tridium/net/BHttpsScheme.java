/*
 * Defines the "https" ord scheme, following the same path as the http scheme. parse stores the
 * given text as the HttpsQuery body. resolve rebuilds the full URI through the query's toString
 * and wraps it in the same BHttpObject class, so code reading the target can tell the two schemes
 * apart only by the URI prefix. Callers use the one INSTANCE.
 */
package com.tridium.net;

import javax.baja.naming.BOrdScheme;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdQueryList;
import javax.baja.naming.OrdTarget;
import javax.baja.naming.SyntaxException;
import javax.baja.naming.UnresolvedException;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  BHttpsScheme is the Scheme for the <code>"https:"</code> URI scheme.
 */
public class BHttpsScheme
    extends BOrdScheme
{
/*<always>*/
  private BHttpsScheme()
  {
    super("https");
  }
/*</always>*/

////////////////////////////////////////////////////////////////
// BHttpsScheme
////////////////////////////////////////////////////////////////

  public OrdQuery parse(String s)
  {
    return new HttpsQuery(s);
  }

  public OrdTarget resolve(OrdTarget basetarget, OrdQuery ordquery)
    throws SyntaxException, UnresolvedException
  {
    return new OrdTarget(basetarget, new BHttpObject(ordquery.toString()));
  }

  public static final BHttpsScheme INSTANCE = new BHttpsScheme();

////////////////////////////////////////////////////////////////
// Inner Class HttpsQuery
////////////////////////////////////////////////////////////////

  static class HttpsQuery implements OrdQuery
  {
    public String getScheme()
    {
      return "https";
    }

    /**
     * Reported as a host-level query and not a session query, as with http.
     */
    public boolean isHost()
    {
      return true;
    }

    public boolean isSession()
    {
      return false;
    }

    /**
     * Calls trim on the parent list at this query's own index.
     */
    public void normalize(OrdQueryList parent, int index) {
      parent.trim(index);
    }

    public String getBody() {
      return body;
    }

    public String toString()
    {
      return new StringBuffer("https:").append(body).toString();
    }

    HttpsQuery(String s)
    {
      body = s;
    }

    final String body;
  }

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType()
  {
    return TYPE;
  }

  public static final Type TYPE = Sys.loadType(BHttpsScheme.class);

}
