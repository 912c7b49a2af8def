/*
 * Stand-in for the host runtime's crypto service: called members only. The JDK disables SSLv3
 * itself, so every tag gets the JDK's default TLS context, whose trust the
 * javax.net.ssl.trustStore property decides.
 */
package javax.baja.security.crypto;

import javax.baja.io.net.IClientSocketFactory;
import javax.net.ssl.SSLSocketFactory;

public final class CertManagerFactory {
  public static CertManagerFactory getInstanceEx() { return new CertManagerFactory(); }

  public IClientSocketFactory getClientSocketFactory(String tag) {
    return (address, port) -> SSLSocketFactory.getDefault().createSocket(address, port);
  }
}
