/*
 * Fetches a URL as a user of the module would: resolves it as an http: or https: ord, prints the
 * resolved object's uri, then GETs it and prints the status code and the body.
 * Run after the build: java -cp target/classes example/Fetch.java URL
 */
import java.net.URL;

import javax.baja.naming.BIpHost;
import javax.baja.naming.BOrdScheme;
import javax.baja.naming.OrdQuery;
import javax.baja.naming.OrdQueryList;
import javax.baja.naming.OrdTarget;
import javax.baja.net.HttpConnection;
import javax.baja.net.HttpsConnection;
import javax.baja.net.UrlConnection;

import com.tridium.net.BHttpObject;
import com.tridium.net.BHttpScheme;
import com.tridium.net.BHttpsScheme;

public class Fetch {
  @SuppressWarnings("unchecked")
  public static void main(String[] args) throws Exception {
    URL url = new URL(args[0]);
    boolean https = url.getProtocol().equals("https");

    // the host's part: parse the ord's query list, normalize and resolve it
    BOrdScheme scheme = https ? BHttpsScheme.INSTANCE : BHttpScheme.INSTANCE;
    OrdQueryList queries = new OrdQueryList();
    queries.add(scheme.parse(args[0].substring(args[0].indexOf(':') + 1)));
    for (int i=0; i<queries.size(); i++) ((OrdQuery)queries.get(i)).normalize(queries, i);
    OrdTarget target = scheme.resolve(null, (OrdQuery)queries.get(0));
    System.out.println(((BHttpObject)target.get()).getUri());

    // the fetch
    HttpConnection c = https
      ? new HttpsConnection(new BIpHost(url.getHost()), url.getPort() == -1 ? 443 : url.getPort(), url.getFile())
      : new UrlConnection(url);
    System.out.println(c.connect(10000));
    System.out.write(c.readContent());
    System.out.flush();
    c.close();
  }
}
