/*
 * Limits reads from a wrapped input stream. With a non-negative byte limit, the stream reports end
 * once that many bytes have been read; otherwise reads pass straight through, optionally via a
 * ChunkedInputStream decoder. Both read methods share the bytesRead counter, which they compare
 * against maxBytes, and close only marks the stream as used up without closing the wrapped stream.
 */
package com.tridium.net;

import java.io.IOException;
import java.io.InputStream;

public class HttpInputStream extends InputStream {

  public int read() throws IOException {
    if ( finiteLength && bytesRead == maxBytes ) return -1;
    int r = in.read();
    if ( finiteLength ) bytesRead++;
    return r;
  }    

  public int read(byte[] b, int off, int len) throws IOException {
    if ( finiteLength && bytesRead == maxBytes ) return -1;
    int l = len;
    if ( finiteLength ) {
      // Caps the request at the bytes still allowed, e.g. maxBytes 100, bytesRead 90, len 64 gives
      // l = 10.
      l = Math.min( maxBytes - bytesRead, l );
    }
    int r = in.read(b, off, l);
    if ( finiteLength ) bytesRead += r;
    return r;
  }    

  public void close() {
    finiteLength = true;
    // Setting bytesRead to maxBytes makes every later read return -1.
    bytesRead = maxBytes;
  }
  
////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////

  public HttpInputStream(InputStream in) { this(in, false); }
  
  /**
   * Construct with a specific length.
   */
  public HttpInputStream(InputStream in, int maxBytes) {
    this.in          = in;
    this.maxBytes    = maxBytes;
    // A negative maxBytes means no limit.
    this.finiteLength = maxBytes >= 0;
  }
  
  /**
   * Construct without a length limit, optionally decoding
   * chunked transfer encoding.
   */
  public HttpInputStream(InputStream in, boolean chunkedEncoding) {    
    this.finiteLength = false;
    if ( chunkedEncoding ) {
      this.in = new ChunkedInputStream(in);
    }
    else {
      this.in = in;
    }
  }
  
////////////////////////////////////////////////////////////////
// Attribute
////////////////////////////////////////////////////////////////

  private InputStream in;
  private boolean     finiteLength;
  private int         maxBytes;
  private int         bytesRead;             

}
