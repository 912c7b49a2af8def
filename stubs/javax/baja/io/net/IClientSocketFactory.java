/* Stand-in for the host runtime, which this module runs in: called members only. */
package javax.baja.io.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public interface IClientSocketFactory {
  Socket createSocket(InetAddress address, int port) throws IOException;
}
