/*
 * Checks BInternetAddress parsing and formatting of authorities, its binary and string encodings,
 * and the difference between equals, which compares text, and equivalent, which compares resolved
 * addresses.
 */
package javax.baja.net;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;

import org.junit.Test;

public class BInternetAddressTest {

  @Test public void parsesAuthorities() throws Exception {
    // The host is lowercased but the authority keeps the text as given; getURL joins scheme, host,
    // port and path.
    BInternetAddress a = new BInternetAddress("Example.COM:8080");
    assertEquals("example.com", a.getHost());
    assertEquals(8080, a.getPort());
    assertEquals("Example.COM:8080", a.getAuthority());
    assertEquals("http://example.com:8080/x", a.getURL("http", "/x").toString());

    BInternetAddress v6 = new BInternetAddress("[FE80::1]:443");
    assertEquals("[fe80::1]", v6.getHost());
    assertEquals(443, v6.getPort());
    // With no port the address holds -1.
    assertEquals(-1, new BInternetAddress("[::1]").getPort());
    // A bracketed literal resolves to the same address as the bare form.
    assertEquals(InetAddress.getByName("::1"), new BInternetAddress("[::1]").getAddress());
    assertEquals(-1, new BInternetAddress("host").getPort());

    // The text "null" gives the null address, whose host is null.
    assertSame(null, new BInternetAddress("null").getHost());
    assertTrue(BInternetAddress.NULL.isNull());
    // The two-argument constructor brackets a bare IPv6 literal, and a port of -1 is left out of
    // the authority.
    assertEquals("[fe80::1]:80", new BInternetAddress("fe80::1", 80).getAuthority());
    assertEquals("host", new BInternetAddress("host", -1).getAuthority());
  }

  @Test public void rejectsBadAuthorities() {
    // Each is rejected: unbracketed colons, text after a bracket, and a port that is not a number.
    String[] bad = { "a:b:c", "[::1]x", "h:x" };
    for (int i=0; i<bad.length; i++) {
      try {
        new BInternetAddress(bad[i]);
        fail(bad[i]);
      } catch (IllegalArgumentException e) {
        assertEquals("Invalid BInternetAddress: " + bad[i], e.getMessage());
      }
    }
  }

  /**
   * Both the binary and the string encodings must decode through DEFAULT to an equal address, and
   * "null" decodes to NULL.
   */
  @Test public void encodesAndDecodes() throws Exception {
    BInternetAddress a = new BInternetAddress("[::1]:8443");
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    a.encode(new DataOutputStream(bytes));
    Object back = BInternetAddress.DEFAULT.decode(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    assertEquals(a, back);
    assertEquals(a, BInternetAddress.DEFAULT.decodeFromString(a.encodeToString()));
    assertEquals(BInternetAddress.NULL, BInternetAddress.DEFAULT.decodeFromString("null"));
    try {
      // Bad text from decodeFromString comes back as an IOException carrying the parse message.
      BInternetAddress.DEFAULT.decodeFromString("h:x");
      fail();
    } catch (IOException e) {
      assertEquals("Invalid BInternetAddress: h:x", e.getMessage());
    }
  }

  @Test public void comparesAddresses() throws Exception {
    // Equality ignores the host's case, and equal addresses share a hash code; NULL differs from a
    // real address either way round.
    BInternetAddress a = new BInternetAddress("Host:80");
    assertEquals(a, new BInternetAddress("host", 80));
    assertEquals(a.hashCode(), new BInternetAddress("host", 80).hashCode());
    assertFalse(a.equals(new BInternetAddress("host:81")));
    assertFalse(a.equals(BInternetAddress.NULL));
    assertFalse(BInternetAddress.NULL.equals(a));

    BInternetAddress local = new BInternetAddress("localhost:80");
    assertFalse(local.equals(new BInternetAddress("127.0.0.1:80")));
    assertTrue(local.equivalent(new BInternetAddress("127.0.0.1:80")));
    assertTrue(local.equivalent(InetAddress.getByName("127.0.0.1"), 80));
    assertFalse(local.equivalent(new BInternetAddress("127.0.0.1:81")));
    // A name under the reserved .invalid domain cannot resolve, so equivalent gives false rather
    // than throwing.
    assertFalse(local.equivalent(new BInternetAddress("no-such-host.invalid:80")));
  }

}
