/* Stand-in for the host runtime, which this module runs in: called members only. */
package javax.baja.sys;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class BSimple extends BObject {
  public abstract void encode(DataOutput out) throws IOException;
  public abstract BObject decode(DataInput in) throws IOException;
  public abstract String encodeToString() throws IOException;
  public abstract BObject decodeFromString(String s) throws IOException;
}
