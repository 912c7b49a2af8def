/* Stand-in for the host runtime, which this module runs in: called members only. */
package javax.baja.io;

import java.io.IOException;

public class BajaIOException extends IOException {
  public BajaIOException(String msg) { super(msg); }

  public BajaIOException() { super(); }
}
