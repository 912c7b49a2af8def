/*
 * Checks percent-coding of URL text and the splitting of an authority into host and port,
 * including bracketed IPv6 literals and the error message for malformed input.
 */
package com.tridium.net;

import static org.junit.Assert.*;

import org.junit.Test;

public class HttpUtilTest {

  @Test public void codesUrlText() {
    // Space, percent, ampersand, plus, equals and bar are each escaped with uppercase hex.
    assertEquals("a%20b%25c%26d%2Be%3Df%7Cg", HttpUtil.encodeUrl("a b%c&d+e=f|g"));
    assertEquals("a b%c&d+e=f|g", HttpUtil.decodeUrl("a%20b%25c%26d%2Be%3Df%7Cg"));
    // Decoding turns plus into space and accepts lowercase hex.
    assertEquals("a b", HttpUtil.decodeUrl("a+b"));
    assertEquals("+|", HttpUtil.decodeUrl("%2b%7c"));
  }

  @Test public void parsesAuthorities() {
    assertEquals("host", HttpUtil.parseHost("host:8080"));
    assertEquals(8080, HttpUtil.parsePort("host:8080", 80));
    assertEquals("host", HttpUtil.parseHost("host"));
    assertEquals(80, HttpUtil.parsePort("host", 80));
    // Brackets stay on the host; with no port after them the default is returned.
    assertEquals("[fe80::1]", HttpUtil.parseHost("[fe80::1]:8443"));
    assertEquals(8443, HttpUtil.parsePort("[fe80::1]:8443", 80));
    assertEquals(80, HttpUtil.parsePort("[fe80::1]", 80));
    // Percent-coded brackets, in either case, are decoded before the authority is split.
    assertEquals("[fe80::1]", HttpUtil.parseHost("%5Bfe80::1%5D:8443"));
    assertEquals(8443, HttpUtil.parsePort("%5bfe80::1%5d:8443", 80));
  }

  @Test public void rejectsBadAuthorities() {
    // An unbracketed IPv6 literal has more than one colon and is rejected, as is null.
    String[] hosts = { "fe80::1", null };
    for (int i=0; i<hosts.length; i++) {
      try {
        HttpUtil.parseHost(hosts[i]);
        fail(hosts[i]);
      } catch (IllegalArgumentException e) {
        assertEquals("Invalid authority: " + hosts[i], e.getMessage());
      }
    }
    // A port that is not a number, or text after the closing bracket, is rejected with the same
    // message.
    String[] ports = { "h:x", "fe80::1", "[fe80::1]x" };
    for (int i=0; i<ports.length; i++) {
      try {
        HttpUtil.parsePort(ports[i], 80);
        fail(ports[i]);
      } catch (IllegalArgumentException e) {
        assertEquals("Invalid authority: " + ports[i], e.getMessage());
      }
    }
  }

}
