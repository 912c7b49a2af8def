/*
 * Checks that proxy authentication types are made by ordinal or tag, and that an unknown tag such
 * as "digest" throws IllegalArgumentException.
 */
package com.tridium.net;

import static org.junit.Assert.*;

import org.junit.Test;

public class BProxyAuthenticationTypeTest {

  @Test public void makesProxyAuthenticationTypes() {
    assertSame(BProxyAuthenticationType.none, BProxyAuthenticationType.make(0));
    assertSame(BProxyAuthenticationType.basic, BProxyAuthenticationType.make(1));
    assertSame(BProxyAuthenticationType.basic, BProxyAuthenticationType.make("basic"));
    assertEquals("none", BProxyAuthenticationType.make(BProxyAuthenticationType.NONE).getTag());
    try {
      BProxyAuthenticationType.make("digest");
      fail();
    } catch (IllegalArgumentException e) {
    }
  }

}
