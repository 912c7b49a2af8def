/*
 * Defines the "http" ord scheme. parse stores the given string as the body of an HttpQuery.
 * resolve rebuilds the full URI from that query's toString and wraps it in a BHttpObject targeted
 * under the base target. No connection is opened here; the URI is only carried along. Callers use
 * the single INSTANCE built through the private constructor.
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
 *  BHttpScheme is the Scheme for the <code>"http:"</code> URI scheme.
 */
public class BHttpScheme
    extends BOrdScheme
{
/*<always>*/
  private BHttpScheme()
  {
    super("http");
  }
/*</always>*/

////////////////////////////////////////////////////////////////
// BHttpScheme
////////////////////////////////////////////////////////////////

  public OrdQuery parse(String s)
  {
    return new HttpQuery(s);
  }

  public OrdTarget resolve(OrdTarget basetarget, OrdQuery ordquery)
    throws SyntaxException, UnresolvedException
  {
    return new OrdTarget(basetarget, new BHttpObject(ordquery.toString()));
  }

  public static final BHttpScheme INSTANCE = new BHttpScheme();

////////////////////////////////////////////////////////////////
// Inner Class HttpQuery
////////////////////////////////////////////////////////////////

  static class HttpQuery implements OrdQuery
  {
    public String getScheme()
    {
      return "http";
    }

    /**
     * Marks the query as host-level and not session-level.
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
      return new StringBuffer("http:").append(body).toString();
    }

    HttpQuery(String s)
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

  public static final Type TYPE = Sys.loadType(BHttpScheme.class);

}
