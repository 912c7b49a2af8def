/*
 * Immutable value object for an internet host and port, built either from a host and port or by
 * parsing an authority string of the form "host", "host:port" or "[ipv6]:port". The literal "null"
 * yields the NULL instance, which has a null host and port -1. The authority string is the
 * persisted form: encode and encodeToString write it, and decode and decodeFromString parse it
 * back through the string constructor. equals compares the stored host and port exactly, while
 * equivalent may resolve names through DNS.
 */
package javax.baja.net;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import javax.baja.nre.util.TextUtil;
import javax.baja.sys.BObject;
import javax.baja.sys.BSimple;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 * The BInternetAddress class is an internet host/port pair
 * which identifies an internet location.
 */
public final class BInternetAddress extends BSimple {
////////////////////////////////////////////////////////////////
// Definitions
////////////////////////////////////////////////////////////////

  /**
   * NULL internet address.
   */
  public static final BInternetAddress NULL = new BInternetAddress("null");

  /**
   * Default internet address.
   */
  public static final BInternetAddress DEFAULT = BInternetAddress.NULL;

  /**
   * Type for InternetAddress.
   */
  public static final Type TYPE = Sys.loadType(BInternetAddress.class);

////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////

  /**
   * Construct an internet address with host and port.
   */
  public BInternetAddress(String host, int port) {
    // A colon in the host marks an IPv6 literal, so it is bracketed to keep it apart from the
    // port; for example "fe80::1" with port 80 gives the authority "[fe80::1]:80". Brackets are
    // added only when the host has neither a leading '[' nor a trailing ']'.
    if (host.indexOf(':') != -1) {
      // if colon in address check if [] is required and add it
      if (!host.startsWith("[") && !host.endsWith("]")) {
        host = "[" + host + "]";
      }
    }
    // The host field is lowercased, but the authority below is built from the bracketed host in
    // its given case. A port of -1 means no port, so the authority is just the host.
    this.host = TextUtil.toLowerCase(host);
    this.port = port;
    this.authority = port == -1 ? host : host + ':' + port;
  }

  /**
   * Construct an internet address with authority string.
   */
  public BInternetAddress(String authority) {
    try {
      // The authority is kept verbatim, so encodeToString returns exactly the parsed text.
      this.authority = authority;
      // "null" is the text form of NULL; a null host is what makes isNull true.
      if (authority.equals("null")) {
        host = null;
        port = -1;
      } else {
        int lastColon = authority.lastIndexOf(':');
        int firstColon = authority.indexOf(':');
        
        // With no colon the whole string is the host. With one colon it splits into host and port,
        // so "Example:8080" gives host "example" and port 8080. A non-numeric port throws here and
        // is reported at the catch below.
        if (firstColon < 0) {
          host = TextUtil.toLowerCase(authority);
          port = -1;
        } else if (firstColon == lastColon) {
          host = TextUtil.toLowerCase(authority.substring(0, firstColon));
          port = Integer.parseInt(authority.substring(firstColon+1));
        } else {
          // Two or more colons require a bracketed IPv6 host, which keeps its brackets. For
          // "[::1]:443" the last bracket is at 4 and the last colon at 5, giving host "[::1]" and
          // port 443. "[::1]" has no colon after ']', so its port is -1. "[::1]x" is rejected.
          int firstBracket = authority.indexOf('[');
          int lastBracket = authority.lastIndexOf(']');
          if (firstBracket >= 0 && lastBracket >= 0) {
            host = TextUtil.toLowerCase(authority.substring(0, lastBracket+1));
            if (lastColon > lastBracket) {
              port = Integer.parseInt(authority.substring(lastColon+1));
            } else if (lastBracket < authority.length()-1) {
              throw new IllegalArgumentException
              ("Can't determine host from port for " + authority + 
              ", IPv6 Numeric Hosts need ':' after ']' to specify port");
            } else {
              port = -1;
            }
          } else {
            throw new IllegalArgumentException("Can't determine host from port for "+authority+
            ", IPv6 Numeric Hosts need to be wrapped by '[' ']' ");
          }
        }
      }
    } catch (Exception e) {
      // Every parse failure, including the specific messages above and a null argument, is
      // reported with this one message.
      throw new IllegalArgumentException("Invalid BInternetAddress: "+authority);
    }
  }

////////////////////////////////////////////////////////////////
// Access
////////////////////////////////////////////////////////////////

  /**
   * Get the authority string.
   * <p>
   * The authority is formatted as <code>host:port</code>, or just
   * the host if no port is given.
   */
  public final String getAuthority() { return authority; }

  /**
   * Get the host name.
   */
  public final String getHost() { return host; }

  /**
   * Get the port number.
   */
  public final int getPort() { return port; }

  /**
   * Get the InetAddress.
   * @see java.net.InetAddress#getByName
   */
  public final InetAddress getAddress() throws UnknownHostException {
    // The host is stored lowercased and, for IPv6, with its brackets.
    return InetAddress.getByName(host);
  }

  /**
   * Get URL for this address.
   */
  public final URL getURL(String protocol, String file) {
    try {
      // Port -1 makes the URL use the protocol's default port.
      return new URL(protocol, host, port, file);
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException(e.toString());
    }
  }

////////////////////////////////////////////////////////////////
// Operations
////////////////////////////////////////////////////////////////

  /**
   * Are the addresses equivalent?  This method may issue a DNS lookup.
   */
  public final boolean equivalent(InetAddress address, int port) {
    // Ports must match first. Next comes a case-insensitive comparison with the address's host
    // name. As a last resort this host is resolved and compared by InetAddress equality, and a
    // failed lookup counts as not equivalent.
    if (this.port != port) return false;
    if (host.equalsIgnoreCase(address.getHostName())) return true;
    try {
      return address.equals(getAddress());
    } catch (UnknownHostException e) {
      return false;
    }
  }

  /**
   * Are the addresses equivalent?  This method may issue a DNS lookup.
   */
  public final boolean equivalent(BInternetAddress ia) {
    // If the names differ, the other host is resolved and the check continues through the
    // InetAddress overload; a failed resolution returns false.
    if (this.port != ia.port) return false;
    if (host.equalsIgnoreCase(ia.host)) return true;

    try {
      return equivalent(ia.getAddress(), ia.port);
    } catch (UnknownHostException e) {
      return false;
    }
  }

  /**
   * Returns true if this instance is NULL
   *
   * @return  true if this instance is NULL, false if it is not
   */
  public final boolean isNull() { return host == null; }

////////////////////////////////////////////////////////////////
// Object
////////////////////////////////////////////////////////////////

  /**
   * Return hash code, consistent with equals.
   */
  public final int hashCode() { return host == null ? 0 : host.hashCode() ^ port; }

  /**
   * Return true if the specified object is equal to this object.
   */
  public final boolean equals(Object obj) {
    // NULL equals only NULL. Otherwise port and stored host must match exactly, with no DNS
    // lookup. The authority is not compared, so "Host:80" and "host:80" are equal.
    if (!(obj instanceof BInternetAddress)) return false;
    BInternetAddress ia = (BInternetAddress)obj;
    
    // check null
    if (host == null) return ia.host == null;
    if (ia.host == null) return false;    
    
    // check port quickly first
    if (port != ia.port) return false;
    
    // compare host name
    return host.equals(ia.host);
  }

////////////////////////////////////////////////////////////////
// Encoding
////////////////////////////////////////////////////////////////

  /**
   * Encode data to a buffer.
   */
  public final void encode(DataOutput out) throws IOException {
    // Written as a UTF string that decode parses back.
    out.writeUTF(encodeToString());
  }

  /**
   * Decode from a buffer.
   */
  public final BObject decode(DataInput in) throws IOException {
    return decodeFromString(in.readUTF());
  }

  /**
   * Encode to its string representation.
   * @see javax.baja.net.BInternetAddress#decodeFromString
   */
  public final String encodeToString() { return authority; }

  /**
   * Return an address object from its string representation.
   * @see javax.baja.net.BInternetAddress#encodeToString
   */
  public final BObject decodeFromString(String str) throws IOException {
    try {
      return new BInternetAddress(str);
    } catch (IllegalArgumentException e) {
      // Parse errors surface as an IOException carrying the parser's message.
      throw new IOException(e.getMessage());
    }
  }

////////////////////////////////////////////////////////////////
// BComplex
////////////////////////////////////////////////////////////////

  public final Type getType() { return TYPE; }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  private String authority;
  /**
   * Lowercased, bracketed for IPv6, and null only for NULL.
   */
  private String host;
  /**
   * -1 when no port was given.
   */
  private int port;

}
