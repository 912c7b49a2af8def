/*
 * I/O exception for a connection that is not connected; the message is optional.
 */
package javax.baja.net;

import javax.baja.io.BajaIOException;

public class NotConnectedException extends BajaIOException {
  public NotConnectedException(String msg) {
    super(msg);
  }

  public NotConnectedException() {
    super();
  }
}
