/*
 * Sends HTTP requests over a socket made by a client socket factory, normally a TLS one, using the
 * request and response handling inherited from HttpConnection. Each constructor picks the factory
 * once. connect then computes the Host header, opens the socket, wraps its streams and hands off
 * to newRequest, which writes the request and returns the result of readResponse. The static post
 * helper runs that sequence for a single request and closes the connection.
 */
package javax.baja.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

import javax.baja.io.net.IClientSocketFactory;
import javax.baja.naming.BHost;
import javax.baja.naming.BIpHost;
import javax.baja.naming.BOrd;
import javax.baja.security.crypto.BSslTlsEnum;
import javax.baja.security.crypto.CertManagerFactory;

public class HttpsConnection
        extends HttpConnection {
  //////////////////////////////////////////////////////////////////////////
  // Socket Factory Usage
  ////////////////////////////////////////////////////////////////

  private final void initSocketFactory(IClientSocketFactory factory) {
    // A null factory means the default one; if that lookup throws, the exception is dropped and
    // the field is left null.
    if (factory == null) {
      try {
        factory = getDefaultSocketFactory();
      } catch (IOException e) {
      }
    }
    this.socketFactory = factory;
  }

  /**
   * Sends content in one POST, reads the response body, and returns the result of connect. content
   * must be non-null because its length sets the content-length header. Errors while reading the
   * body are ignored, and the connection is closed in every case.
   */
  public static int post(BHost host, int port, String uri, String contentType, byte[] content)
          throws IOException {
    HttpConnection c = new HttpsConnection(host, port, uri);
    c.setRequestMethod("POST");

    if (contentType != null) {
      c.setRequestHeader("content-type", contentType);
    }
    c.setRequestHeader("content-length", content.length);

    try {
      int result = c.connect(content.length, new ByteArrayInputStream(content));

      try {
        c.readContent();
      } catch (Exception e) {
      }

      return result;
    } finally {
      c.close();
    }
  }

  public synchronized int connect(long contentLength, InputStream content)
          throws IOException {
    int hostPort;

    // The Host header is computed only once per connection. Port 443, the HTTPS default, is passed
    // as -1 rather than its number; any other port is passed as is.
    if (hostHeader == null) {
      if (port != 443) {
        hostPort = port;
      } else {
        hostPort = -1;
      }
      hostHeader = new BInternetAddress(host.getHostname(), hostPort).getAuthority();
    }

    // host must be a BIpHost or the cast throws. The PrintWriter does not autoflush, so request
    // text stays buffered in out until it is flushed.
    s = socketFactory.createSocket(((BIpHost) host).getInetAddress(), port);
    in = new BufferedInputStream(s.getInputStream());
    out = new BufferedOutputStream(s.getOutputStream());
    pw = new PrintWriter(out, false);

    // A timeout of zero or less leaves the socket's read timeout unchanged.
    if (timeout > 0) {
      s.setSoTimeout(timeout);
    }

    return newRequest(startUri, contentLength, content);
  }

  /**
   * Same setup as the other connect, but the read timeout comes from the argument rather than the
   * timeout field, and the request carries no body.
   */
  public synchronized int connect(int timeoutMS)
          throws IOException {
    int hostPort;

    if (hostHeader == null) {
      if (this.port != 443) {
        hostPort = port;
      } else {
        hostPort = -1;
      }
      hostHeader = new BInternetAddress(host.getHostname(), hostPort).getAuthority();
    }

    s = socketFactory.createSocket(((BIpHost) host).getInetAddress(), this.port);
    in = new BufferedInputStream(s.getInputStream());
    out = new BufferedOutputStream(s.getOutputStream());
    pw = new PrintWriter(out, false);

    if (timeoutMS > 0) {
      s.setSoTimeout(timeoutMS);
    }

    return newRequest(startUri);
  }

  public synchronized int newRequest(String nextUri, long contentLength, InputStream content)
          throws IOException {
    if (!allowMultipleRequests) {
      throw new IOException("This connection doesn't allow multiple requests.");
    }

    // With no open connection, nextUri becomes startUri and connect opens the socket, which then
    // passes startUri and the same body back into this method.
    if (!isOpen()) {
      startUri = nextUri;
      return connect(contentLength, content);
    }

    writeRequest(pw, nextUri, contentLength, content);
    return readResponse(in);
  }

  public static IClientSocketFactory getDefaultSocketFactory()
          throws IOException {
    // Asks the certificate manager for its TLS client factory. If that throws, it falls back to
    // the object at the crypto service's ssl slot. If that also fails, the nested message is
    // rethrown as an IOException.
    try {
      return CertManagerFactory.getInstanceEx().getClientSocketFactory(BSslTlsEnum.tls.getTag());
    } catch (Exception e) {
      try {
        BOrd ord = BOrd.make("service:crypto:CryptoService|slot:ssl");
        return (IClientSocketFactory) ord.get();
      } catch (Exception ee) {
        throw new IOException(ee.getMessage());
      }
    }
  }

  private final void clearSocketFactory() {
    socketFactory = null;
  }

  /**
   * Construct a new HTTPS connection specifying the host, port, and
   * start URI to use.
   *
   * @param host     the host to initially connect to
   * @param port     the port to initially connect to
   * @param startUri the initial URI to retrieve
   * @param factory  the client socket factory to use for connections. If this is null the default factory is used.
   */
  public HttpsConnection(BHost host, int port, String startUri, IClientSocketFactory factory) {
    super(host, port, startUri);
    // The field is cleared and then set, so each constructor ends with either the given factory or
    // the default one.
    clearSocketFactory();
    initSocketFactory(factory);
  }

  public HttpsConnection(BHost host, int port, String startUri) {
    super(host, port, startUri);
    clearSocketFactory();
    initSocketFactory(null);
  }

  /**
   * Construct a new HTTPS connection specifying just the host
   * and port to use.
   *
   * @param host the host to initially connect to
   * @param port the port to initially connect to
   */
  private HttpsConnection(BHost host, int port) {
    super(host, port);
    clearSocketFactory();
    initSocketFactory(null);
  }

  /**
   * Set by the constructors and used by both connect methods to open the socket.
   */
  private IClientSocketFactory socketFactory;
}
