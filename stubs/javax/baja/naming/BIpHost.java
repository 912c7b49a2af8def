/* Stand-in for the host runtime, which this module runs in: called members only. */
package javax.baja.naming;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public class BIpHost extends BHost {
  public BIpHost(String hostname) { this.hostname = hostname; }

  public String getHostname() { return hostname; }

  public InetAddress getInetAddress() throws UnknownHostException {
    return InetAddress.getByName(hostname);
  }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BIpHost.class);

  private final String hostname;
}
