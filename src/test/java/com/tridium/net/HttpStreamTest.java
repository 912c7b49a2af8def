/*
 * Checks HTTP body streams, bounded, read to the end, and chunked, along with how
 * HttpRequestHeader keeps repeated cookie fields.
 */
package com.tridium.net;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;

import org.junit.Test;

public class HttpStreamTest {

  static InputStream bytes(String s) {
    return new ByteArrayInputStream(s.getBytes());
  }

  @Test public void readsBoundedUnboundedAndChunkedBodies() throws Exception {
    InputStream in = bytes("hello world");
    HttpInputStream body = new HttpInputStream(in, 5);
    assertEquals("hello", new String(body.readAllBytes()));
    // A stream bounded at 5 stops after "hello" and leaves the space for the next reader of the
    // raw stream.
    assertEquals(-1, body.read());
    assertEquals(' ', in.read());

    assertEquals("hello world", new String(new HttpInputStream(bytes("hello world")).readAllBytes()));

    in = bytes("5\r\nhello\r\n6;name=val\r\n world\r\n0\r\nx-trailer: t\r\n\r\nHTTP/1.1 200 OK\r\n");
    body = new HttpInputStream(in, true);
    assertEquals('h', body.read());
    assertEquals("ello world", new String(body.readAllBytes()));
    assertEquals(-1, body.read());
    assertEquals("HTTP/1.1 200 OK", HttpHeader.readLine(in));

    body = new HttpInputStream(bytes("hello"));
    body.close();
    // Reading after close gives -1.
    assertEquals(-1, body.read());
  }

  @Test public void keepsEachCookie() throws Exception {
    HttpRequestHeader header = new HttpRequestHeader();
    header.add("Cookie", "a=1");
    header.add("Content-Type", "text/plain");
    // Both cookies are kept although their lowercased names match, and they are written after the
    // other fields even though one was added first.
    header.add("cookie", "b=2");
    StringWriter text = new StringWriter();
    StringBuffer trace = new StringBuffer();
    header.write(new PrintWriter(text), trace);
    String lines = "  content-type: text/plain\n  cookie: a=1\n  cookie: b=2\n";
    assertEquals("content-type: text/plain\r\ncookie: a=1\r\ncookie: b=2\r\n", text.toString());
    assertEquals(lines, trace.toString());
    assertEquals(lines, header.toString());
    assertArrayEquals(new String[] { "a=1", "b=2" }, header.getCookies());

    header = new HttpRequestHeader();
    // Reading stops at the blank line, and field lookup ignores case.
    header.read(bytes("Host: h\r\nCookie: a=1\r\nCookie: b=2\r\n\r\nbody"));
    assertEquals("h", header.get("HOST"));
    assertArrayEquals(new String[] { "a=1", "b=2" }, header.getCookies());
  }

}
