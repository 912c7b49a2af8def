package com.tridium.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The header fields of an HTTP request or response, keyed by lowercased name.
 */
public class HttpHeader {

////////////////////////////////////////////////////////////////
// Fields
////////////////////////////////////////////////////////////////

  public String get(String name) {
    return (String)table.get(name.toLowerCase());
  }

  public void add(String name, String val) {
    addField(name, val);
  }

  protected void addField(String name, String val) {
    table.put(name.toLowerCase(), val);
  }

////////////////////////////////////////////////////////////////
// IO
////////////////////////////////////////////////////////////////

  /**
   * Read "name: value" lines up to and including the blank line.
   */
  public void read(InputStream in) throws IOException {
    String line;
    while ( (line = readLine(in)) != null && line.length() > 0 ) {
      int colon = line.indexOf(':');
      if ( colon > 0 ) {
        addField(line.substring(0, colon).trim(), line.substring(colon+1).trim());
      }
    }
  }

  /**
   * Write each field as a CRLF line, tracing it into buf when one is given.
   */
  public void write(PrintWriter out, StringBuffer buf) {
    Iterator it = table.entrySet().iterator();
    while ( it.hasNext() ) {
      Map.Entry e = (Map.Entry)it.next();
      out.print(e.getKey() + ": " + e.getValue() + "\r\n");
      if ( buf != null ) append(buf, e);
    }
    doWriteFields(out, buf);
  }

  public String toString() {
    StringBuffer buf = new StringBuffer();
    Iterator it = table.entrySet().iterator();
    while ( it.hasNext() ) append(buf, (Map.Entry)it.next());
    doAppendFields(buf);
    return buf.toString();
  }

  /**
   * Read one line of bytes, without its CRLF, or null at the end of the stream.
   */
  public static String readLine(InputStream in) throws IOException {
    StringBuffer buf = new StringBuffer();
    int c;
    while ( (c = in.read()) != '\n' ) {
      if ( c < 0 ) return buf.length() == 0 ? null : buf.toString();
      if ( c != '\r' ) buf.append((char)c);
    }
    return buf.toString();
  }

  private static void append(StringBuffer buf, Map.Entry e) {
    buf.append("  ").append(e.getKey()).append(": ").append(e.getValue()).append('\n');
  }

////////////////////////////////////////////////////////////////
// Subclass hooks
////////////////////////////////////////////////////////////////

  protected void doWriteFields(PrintWriter out, StringBuffer buf) {}

  protected void doAppendFields(StringBuffer buf) {}

  protected Map table = new LinkedHashMap();

}
