/*
 * Defines a frozen enumeration of proxy authentication modes with two values: none (ordinal 0) and
 * basic (ordinal 1). Each value is a single shared constant. The make methods look a value up by
 * ordinal or by tag through the range of the none constant.
 */
package com.tridium.net;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BProxyAuthenticationType extends BFrozenEnum {

/*<always>*/
  public static final int NONE = 0;
  public static final int BASIC = 1;
/*</always>*/

  public static final BProxyAuthenticationType none = new BProxyAuthenticationType(NONE);
  public static final BProxyAuthenticationType basic = new BProxyAuthenticationType(BASIC);

/*<always>*/
  private BProxyAuthenticationType(int ordinal) { super(ordinal); }
/*</always>*/

  public final Type getType()
  {
    return TYPE;
  }

  public static final BProxyAuthenticationType make(int ordinal)
  {
    // The ordinal passed in is looked up in the range. For example, 1 returns basic.
    return (BProxyAuthenticationType)none.getRange().get(ordinal, false);
  }

  public static final BProxyAuthenticationType make(String tag)
  {
    return (BProxyAuthenticationType)none.getRange().get(tag);
  }

  public static final Type TYPE = Sys.loadType(BProxyAuthenticationType.class);
}
