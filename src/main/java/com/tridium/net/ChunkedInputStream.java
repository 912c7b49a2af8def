package com.tridium.net;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the HTTP/1.1 chunked transfer coding. After the last chunk and its
 * trailer it returns -1, leaving the stream at whatever follows.
 */
public class ChunkedInputStream extends InputStream {

  public int read() throws IOException {
    if ( remaining == 0 && !nextChunk() ) return -1;
    int c = in.read();
    if ( c < 0 ) throw new EOFException("Chunk ended early");
    remaining--;
    return c;
  }

  public int read(byte[] b, int off, int len) throws IOException {
    if ( remaining == 0 && !nextChunk() ) return -1;
    int r = in.read(b, off, Math.min(len, remaining));
    if ( r < 0 ) throw new EOFException("Chunk ended early");
    remaining -= r;
    return r;
  }

  /**
   * Read the next chunk size line, or the trailer after the last chunk.
   */
  private boolean nextChunk() throws IOException {
    if ( done ) return false;
    if ( started ) HttpHeader.readLine(in);   // CRLF after the data
    started = true;
    String line = HttpHeader.readLine(in);
    if ( line == null ) throw new EOFException("No chunk size");
    int semi = line.indexOf(';');
    if ( semi >= 0 ) line = line.substring(0, semi);
    remaining = Integer.parseInt(line.trim(), 16);
    if ( remaining > 0 ) return true;
    new HttpHeader().read(in);
    done = true;
    return false;
  }

////////////////////////////////////////////////////////////////
// Constructors
////////////////////////////////////////////////////////////////

  public ChunkedInputStream(InputStream in) {
    this.in = in;
  }

////////////////////////////////////////////////////////////////
// Attribute
////////////////////////////////////////////////////////////////

  private InputStream in;
  private int         remaining;
  private boolean     started;
  private boolean     done;

}
