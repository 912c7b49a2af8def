/*
 * HTTP connection built from a java.net.URL. The URL's host, its port (80 when absent) and its
 * file part seed the inherited connection, and the URL is kept for getUrl.
 */
package javax.baja.net;

import java.net.URL;

import javax.baja.naming.BIpHost;

public class UrlConnection
        extends HttpConnection {
  public URL getUrl() {
    return startUrl;
  }

  private final String getHashString(URL url) {
    // Host Srv.Net with no port gives "srv.net:80".
    String hostName = url.getHost().toLowerCase();
    int port = url.getPort();
    if (port == -1) {
      port = 80;
    }
    StringBuffer endPoint = new StringBuffer();
    endPoint.append(hostName).append(':').append(port);
    return endPoint.toString();
  }

  public UrlConnection(URL url) {
    super(new BIpHost(url.getHost()), url.getPort() == -1 ? 80 : url.getPort(), url.getFile());
    startUrl = url;
  }

  private URL startUrl;
}
