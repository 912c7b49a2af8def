/* Stand-in for the host runtime, which this module runs in: called members only. */
package javax.baja.security.crypto;

import javax.baja.sys.BFrozenEnum;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

public final class BSslTlsEnum extends BFrozenEnum {
  public static final BSslTlsEnum sslv3 = new BSslTlsEnum(0);
  public static final BSslTlsEnum tls = new BSslTlsEnum(1);

  private BSslTlsEnum(int ordinal) { super(ordinal); }

  public Type getType() { return TYPE; }
  public static final Type TYPE = Sys.loadType(BSslTlsEnum.class);
}
