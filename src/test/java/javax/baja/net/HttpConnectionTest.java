/*
 * Runs UrlConnection against an in-process HTTP server to check that requests reuse one socket,
 * that cookie fields and chunked bodies get through, and that a closed connection reopens on the
 * next request.
 */
package javax.baja.net;

import static org.junit.Assert.*;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class HttpConnectionTest {

  /**
   * Answers each request with its uri, the client's port and its cookie fields,
   * chunked when the uri asks for it.
   */
  static void answer(HttpExchange x) throws java.io.IOException {
    // The body carries the client's port so a test can tell whether the same socket was used.
    byte[] body = (x.getRequestURI() + " " + x.getRemoteAddress().getPort() + " "
      + x.getRequestHeaders().get("Cookie")).getBytes();
    // A length of 0 makes the JDK server send the body chunked.
    x.sendResponseHeaders(200, x.getRequestURI().getPath().equals("/chunked") ? 0 : body.length);
    OutputStream out = x.getResponseBody();
    out.write(body);
    out.close();
  }

  @Before public void start() throws Exception {
    // Port 0 lets the system pick a free port.
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/", HttpConnectionTest::answer);
    server.start();
    url = "http://127.0.0.1:" + server.getAddress().getPort();
  }

  @After public void stop() {
    server.stop(0);
  }

  @Test public void getsOverOneConnection() throws Exception {
    UrlConnection c = new UrlConnection(new URL(url + "/first"));
    c.setRequestHeader("cookie", "a=1");
    // Both cookie fields reach the server, which lists them as [a=1, b=2].
    c.setRequestHeader("cookie", "b=2");
    assertEquals(200, c.connect(5000));
    String first = new String(c.readContent());
    assertTrue(first, first.startsWith("/first ") && first.endsWith(" [a=1, b=2]"));
    String port = first.split(" ")[1];

    // The same port shows the socket was reused, which works only because the first body was read
    // to its end.
    assertEquals(200, c.newRequest("/chunked"));
    assertEquals("/chunked " + port + " [a=1, b=2]", new String(c.readContent()));
    assertTrue(c.isOpen());

    c.close();
    assertFalse(c.isOpen());
    // After close, newRequest reopens the socket, and the new client port shows a new connection.
    assertEquals(200, c.newRequest("/again"));
    String again = new String(c.readContent());
    assertTrue(again, again.startsWith("/again ") && !again.contains(" " + port + " "));
    c.close();
  }

  @Test(expected = NotConnectedException.class)
  public void readsNoContentBeforeConnect() throws Exception {
    // No response has been read, so readContent throws.
    new UrlConnection(new URL(url + "/")).readContent();
  }

  private HttpServer server;
  private String url;

}
