/*
 * Stand-in for the host runtime's crypto service: called members only. Sockets come from the
 * JDK's default context, whose trust the javax.net.ssl.trustStore property decides; the tag
 * "sslv3" limits them to SSLv3, which the JDK refuses, and "tls" keeps the JDK's TLS versions.
 */
package javax.baja.security.crypto;

import javax.baja.io.net.IClientSocketFactory;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class CertManagerFactory {
  public static CertManagerFactory getInstanceEx() { return new CertManagerFactory(); }

  public IClientSocketFactory getClientSocketFactory(String tag) {
    return (address, port) -> {
      SSLSocket s = (SSLSocket)SSLSocketFactory.getDefault().createSocket(address, port);
      if (tag.equals("sslv3")) s.setEnabledProtocols(new String[] { "SSLv3" });
      return s;
    };
  }
}
