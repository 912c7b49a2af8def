package com.tridium.net;

import javax.baja.nre.util.TextUtil;

public class HttpUtil {
  
  public static String encodeUrl(String s) {
    StringBuffer buffer = new StringBuffer(s.length()+ 10);
    char [] schars = s.toCharArray();
    for (int i=0; i<schars.length; i++) {
      switch(schars[i]) {
        case ' ' : buffer.append("%20"); break;
        case '%' : buffer.append("%25"); break;
        case '&' : buffer.append("%26"); break;
        case '+' : buffer.append("%2B"); break;
        case '=' : buffer.append("%3D"); break;
        case '|' : buffer.append("%7C"); break;
        default: buffer.append(schars[i]);
      }
    }
    return buffer.toString();
  }

  public static String decodeUrl(String s) {
    StringBuffer buffer = new StringBuffer(s.length() + 10);
    char [] schars = s.toCharArray();
    for (int i=0; i<schars.length; i++) {
      if (schars[i] == '+') {
        buffer.append(' ');
      } else if (schars[i] == '%') {
        i++;
        buffer.append((char)(fromHex(schars[i++]) * 16 + fromHex(schars[i])));
      } else {
        buffer.append(schars[i]);
      }
    }
    return buffer.toString();
  }

  private final static int fromHex(char c) {
    if (c >= '0' && c <= '9') return c - '0';
    if (c >= 'A' && c <= 'F') return c - 'A' + 10;
    if (c >= 'a' && c <= 'f') return c - 'a' + 10;
    throw new IllegalArgumentException("Invalid hex character: " + c);
  }
  
  public static String parseHost(String authority)
  {
    try
    {
      String auth = authority;
      int lastColon = auth.lastIndexOf(':');
      int firstColon = auth.indexOf(':');
      if (firstColon < 0)
        return auth;
      if (firstColon != lastColon)
      {
        // we have multiple colons to determine with IPV6
        // only Numeric IPV6 addresses are supported in this
        // block. IPV6Literal.domain is not taken into account
        // we look for [ and ]
        // host:port -> authority
        // [ip:address]:port -> authority
        // ip:address -> authority
        // just ip:address
        // ip:address/blah -> authority
        int firstBracket = auth.indexOf('[');
        int lastBracket = auth.lastIndexOf(']');
        if ((firstBracket < 0) || (lastBracket < 0))
        {
          if (firstBracket < 0)
            auth = TextUtil.replace(
              (TextUtil.replace( auth, "%5B", "[")), "%5b", "[");
          if (lastBracket < 0 )
            auth = TextUtil.replace(
              (TextUtil.replace( auth, "%5D", "]")), "%5d", "]");
          firstBracket = auth.indexOf('[');
          lastBracket = auth.lastIndexOf(']');
          if ((firstBracket < 0) || (lastBracket < 0))
            throw new IllegalArgumentException("Can't determine host from port for " + authority + ", IPv6 Numeric Hosts need to be wrapped by '[' ']' ");
        }
        return auth.substring(0, lastBracket + 1);
      }
      // single colon, host:port -> host
      return auth.substring(0,firstColon);
    }
    catch (Exception ex)
    {
      throw new IllegalArgumentException("Invalid authority: " + authority);
    }
  }
  
  public static int parsePort(String authority, int defaultPort)
  {
    try
    {
      String auth = authority;
      int lastColon = auth.lastIndexOf(':');
      int firstColon = auth.indexOf(':');
      if (firstColon < 0)
        return defaultPort;
      if (firstColon != lastColon)
      {
        // we have multiple colons to determine with IPV6
        // only Numeric IPV6 addresses are supported in this
        // block. IPV6Literal.domain is not taken into account
        // we look for [ and ]
        // host:port -> authority
        // [ip:address]:port -> authority
        // ip:address -> authority
        // just ip:address
        // ip:address/blah -> authority
        int firstBracket = auth.indexOf('[');
        int lastBracket = auth.lastIndexOf(']');
        if ((firstBracket < 0) || (lastBracket < 0))
        {
          // there was an error parsing, see if %5b and %5B exist
          if  (firstBracket < 0)
            auth = TextUtil.replace(
              (TextUtil.replace( auth, "%5B", "[")), "%5b", "[");
          if (lastBracket < 0 )
            auth = TextUtil.replace(
              (TextUtil.replace( auth, "%5D", "]")), "%5d", "]");
          firstBracket = auth.indexOf('[');
          lastBracket = auth.lastIndexOf(']');
          lastColon = auth.lastIndexOf(':');
          firstColon = auth.indexOf(':');
          if ((firstBracket < 0) || (lastBracket < 0))
            throw new IllegalArgumentException("Can't determine host from port for " + authority + ", IPv6 Numeric Hosts need to be wrapped by '[' ']' ");
        }
        if (lastColon > lastBracket)
          return Integer.parseInt(auth.substring(lastColon + 1));
        // IPV6 without a port
        if (lastBracket < (auth.length() - 1))
          throw new IllegalArgumentException("Can't determine host from port for " + auth +
                                             ", IPv6 Numeric Hosts need ':' after ']' to specify port");
        return defaultPort;
      }
      // single colon, host:port -> port
      return Integer.parseInt(auth.substring(firstColon+1)); 
    }
    catch (Exception ex)
    {
      throw new IllegalArgumentException("Invalid authority: " + authority);
    }
  }

}
