/*
 * Runs HTTP/1.1 exchanges over one socket. open resolves the host, makes the socket and its
 * buffered streams and works out the Host value. Each request goes out through writeRequest, and
 * readResponse reads its status line and fields. readContent then reads the body they left on the
 * stream. Each body must be read before the next newRequest, or that request's status line would
 * be read from the old body. newRequest on a closed socket opens a new one first, and the calls
 * that use the socket are synchronized on the connection.
 */
package javax.baja.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;

import javax.baja.naming.BHost;
import javax.baja.naming.BIpHost;

import com.tridium.net.HttpHeader;
import com.tridium.net.HttpInputStream;
import com.tridium.net.HttpRequestHeader;

/**
 * An HTTP/1.1 client connection to one host and port, which may carry
 * several requests while it stays open.
 */
public class HttpConnection {

////////////////////////////////////////////////////////////////
// Construction
////////////////////////////////////////////////////////////////

  public HttpConnection(BHost host, int port, String startUri) {
    this.host = host;
    this.port = port;
    this.startUri = startUri;
  }

  public HttpConnection(BHost host, int port) {
    this(host, port, "/");
  }

////////////////////////////////////////////////////////////////
// Request
////////////////////////////////////////////////////////////////

  public void setRequestMethod(String method) {
    requestMethod = method;
  }

  public void setRequestHeader(String name, String value) {
    requestHeader.add(name, value);
  }

  public void setRequestHeader(String name, int value) {
    setRequestHeader(name, String.valueOf(value));
  }

////////////////////////////////////////////////////////////////
// Connection
////////////////////////////////////////////////////////////////

  public synchronized int connect(int timeoutMS) throws IOException {
    open(timeoutMS);
    return newRequest(startUri);
  }

  public synchronized int connect(long contentLength, InputStream content) throws IOException {
    open(timeout);
    return newRequest(startUri, contentLength, content);
  }

  private void open(int timeoutMS) throws IOException {
    // The Host value is worked out once and kept across reopens, with port 80 left out: host "h"
    // on port 8080 gives "h:8080", and on port 80 it gives "h".
    if (hostHeader == null) {
      hostHeader = new BInternetAddress(host.getHostname(), port != 80 ? port : -1).getAuthority();
    }
    // The host must be a BIpHost, whose name is resolved here to an InetAddress.
    s = new Socket(((BIpHost) host).getInetAddress(), port);
    in = new BufferedInputStream(s.getInputStream());
    out = new BufferedOutputStream(s.getOutputStream());
    pw = new PrintWriter(out, false);
    // A timeout of zero or less leaves the socket's read timeout unset, so reads wait without
    // limit.
    if (timeoutMS > 0) {
      s.setSoTimeout(timeoutMS);
    }
  }

  public synchronized int newRequest(String nextUri) throws IOException {
    return newRequest(nextUri, 0, null);
  }

  public synchronized int newRequest(String nextUri, long contentLength, InputStream content)
          throws IOException {
    if (!allowMultipleRequests) {
      throw new IOException("This connection doesn't allow multiple requests.");
    }

    // connect opens a new socket and calls back into newRequest, which now finds it open and
    // writes the request, so the request goes out once.
    if (!isOpen()) {
      startUri = nextUri;
      return connect(contentLength, content);
    }

    writeRequest(pw, nextUri, contentLength, content);
    return readResponse(in);
  }

  public boolean isOpen() {
    return s != null && !s.isClosed();
  }

  public synchronized void close() throws IOException {
    if (s != null) s.close();
    s = null;
    // With the response cleared, readContent throws NotConnectedException until another response
    // is read.
    response = null;
  }

////////////////////////////////////////////////////////////////
// Protocol
////////////////////////////////////////////////////////////////

  protected void writeRequest(PrintWriter pw, String uri, long contentLength, InputStream content)
          throws IOException {
    pw.print(requestMethod + " " + uri + " HTTP/1.1\r\n");
    pw.print("host: " + hostHeader + "\r\n");
    // requestHeader writes each of its fields, each cookie included, as its own line; the blank
    // line that follows ends the header.
    requestHeader.write(pw, null);
    pw.print("\r\n");
    // The header must be flushed before the body goes straight to out, so its bytes come first in
    // the buffered stream.
    pw.flush();
    if (content != null) {
      byte[] buf = new byte[4096];
      // Copies exactly contentLength bytes, at most 4096 at a time: 10000 goes as 4096, 4096 and
      // 1808.
      for (long left = contentLength; left > 0; ) {
        int n = content.read(buf, 0, (int) Math.min(buf.length, left));
        if (n < 0) throw new IOException("Content ended early");
        out.write(buf, 0, n);
        left -= n;
      }
      out.flush();
    }
  }

  /**
   * Read the status line and the header fields, and return the status code;
   * the body is left on the stream.
   */
  protected int readResponse(InputStream in) throws IOException {
    String status = HttpHeader.readLine(in);
    if (status == null) throw new NotConnectedException("No response from " + hostHeader);
    response = new HttpHeader();
    response.read(in);
    // The code is the second space-separated word: "HTTP/1.1 200 OK" gives "200".
    return Integer.parseInt(status.split(" ")[1]);
  }

  /**
   * Read the body of the last response.
   */
  public synchronized byte[] readContent() throws IOException {
    if (response == null) throw new NotConnectedException("No response to read");
    String length = response.get("content-length");
    // Content-Length takes precedence over Transfer-Encoding; with neither, the body is read to
    // the end of the stream.
    InputStream body = length != null
      ? new HttpInputStream(in, Integer.parseInt(length.trim()))
      : new HttpInputStream(in, "chunked".equalsIgnoreCase(response.get("transfer-encoding")));
    return body.readAllBytes();
  }

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  protected BHost host;
  protected int port;
  protected String startUri;
  protected String hostHeader;
  protected Socket s;
  protected InputStream in;
  protected OutputStream out;
  protected PrintWriter pw;
  protected int timeout;
  /**
   * When false, newRequest throws, and so does connect, which goes through it.
   */
  protected boolean allowMultipleRequests = true;

  private String requestMethod = "GET";
  private HttpRequestHeader requestHeader = new HttpRequestHeader();
  private HttpHeader response;
}
