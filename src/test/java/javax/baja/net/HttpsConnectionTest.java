/*
 * Runs HttpsConnection against an in-process TLS server whose certificate keytool makes for the
 * test run. It checks a plain GET, a GET whose sockets come from a given factory, and the static
 * post helper. One server serves every test in the class.
 */
package javax.baja.net;

import static org.junit.Assert.*;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.baja.naming.BIpHost;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class HttpsConnectionTest {

  /**
   * Answers with the method, the content type and the request body; 201 for a post.
   */
  static void answer(HttpExchange x) throws java.io.IOException {
    // A GET has no content type and an empty body, so the answer reads "GET null ".
    byte[] body = (x.getRequestMethod() + " " + x.getRequestHeaders().getFirst("Content-Type") + " "
      + new String(x.getRequestBody().readAllBytes())).getBytes();
    // post returns only the status, so the body the server saw is kept here for the test to check.
    posted = new String(body);
    // A 201 for a post shows the method arrived as POST.
    x.sendResponseHeaders(x.getRequestMethod().equals("POST") ? 201 : 200, body.length);
    OutputStream out = x.getResponseBody();
    out.write(body);
    out.close();
  }

  /**
   * Serves TLS on 127.0.0.1 with a key pair made by keytool, which the JDK's default context trusts.
   */
  @BeforeClass public static void start() throws Exception {
    // keytool makes a self-signed RSA key pair for CN=localhost, valid for two days, in a PKCS12
    // store; an exit code of 0 shows it succeeded.
    String store = Files.createTempDirectory("tls").resolve("server.p12").toString();
    Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
      "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-dname", "CN=localhost", "-validity", "2",
      "-storetype", "PKCS12", "-keystore", store, "-storepass", "changeit").inheritIO().start();
    assertEquals(0, keytool.waitFor());
    // The same store serves as the client's trust store, so the server's certificate is trusted.
    System.setProperty("javax.net.ssl.trustStore", store);
    System.setProperty("javax.net.ssl.trustStorePassword", "changeit");

    KeyStore keys = KeyStore.getInstance("PKCS12");
    keys.load(new FileInputStream(store), "changeit".toCharArray());
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(keys, "changeit".toCharArray());
    SSLContext context = SSLContext.getInstance("TLS");
    // Only key managers are given; null trust managers and random source leave the defaults.
    context.init(kmf.getKeyManagers(), null, null);
    server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(context));
    server.createContext("/", HttpsConnectionTest::answer);
    server.start();
    host = new BIpHost("127.0.0.1");
    port = server.getAddress().getPort();
  }

  @AfterClass public static void stop() {
    server.stop(0);
  }

  @Test public void gets() throws Exception {
    HttpsConnection c = new HttpsConnection(host, port, "/a");
    assertEquals(200, c.connect(5000));
    assertEquals("GET null ", new String(c.readContent()));
    c.close();
  }

  @Test public void getsThroughAGivenFactory() throws Exception {
    int[] made = new int[1];
    // The lambda is the socket factory: it counts its calls and hands back the default factory's
    // socket for the address and port it is given.
    HttpsConnection c = new HttpsConnection(host, port, "/a", (address, p) -> {
      made[0]++;
      return HttpsConnection.getDefaultSocketFactory().createSocket(address, p);
    });
    assertEquals(200, c.connect(5000));
    assertEquals("GET null ", new String(c.readContent()));
    // One connect makes exactly one socket.
    assertEquals(1, made[0]);
    c.close();
  }

  @Test public void posts() throws Exception {
    // post sends the content type and bytes to "/p" and returns the status.
    assertEquals(201, HttpsConnection.post(host, port, "/p", "text/plain", "a=1&b=2".getBytes()));
    assertEquals("POST text/plain a=1&b=2", posted);
  }

  private static HttpsServer server;
  private static BIpHost host;
  private static int port;
  private static volatile String posted;

}
