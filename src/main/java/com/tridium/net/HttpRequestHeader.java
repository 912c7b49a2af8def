/*
 * Collects request header fields. Each cookie header goes into its own list in arrival order, and
 * other fields go into the inherited table keyed by lowercased name. The write and append hooks
 * emit each kept cookie as a "cookie:" line, and getCookies returns them as an array, which is
 * empty when none arrived.
 */
package com.tridium.net;

import java.io.PrintWriter;
import java.util.ArrayList;

public class HttpRequestHeader extends HttpHeader {

  protected void addField(String name, String val) {
    String namekey = name.toLowerCase();
    // Cookies can repeat, so each value is appended to the list instead of being put in the table.
    if ( namekey.equals("cookie") ) {
      if ( cookies == null ) {
        cookies = new ArrayList(2);
      }
      cookies.add(val);
    }
    else {
      table.put(namekey, val);
    }    
  }

  protected void doWriteFields(PrintWriter out, StringBuffer buf) {
    if ( cookies == null ) return;
    int size = cookies.size();
    for(int i=0; i<size; i++) {
      out.print("cookie: ");
      out.print(cookies.get(i).toString());
      out.print("\r\n");
      // When a buffer is given, it gets the same cookie line indented, ending in a newline instead
      // of CRLF.
      if ( buf != null ) {
        buf.append("  ").append("cookie: ").append(cookies.get(i).toString()).append('\n');
      }
    }
  }

  protected void doAppendFields(StringBuffer buf) {
    if ( cookies == null ) return;
    int size = cookies.size();
    for(int i=0; i<size; i++) {
      buf.append("  ").append("cookie: ").append(cookies.get(i).toString()).append('\n');
    }
  }

  public String[] getCookies() {
    if (cookies == null) return NO_COOKIES;
    return (String[])cookies.toArray(new String[cookies.size()]);
  }

  private static String[] NO_COOKIES = new String[0];

  private ArrayList cookies;
  
}
