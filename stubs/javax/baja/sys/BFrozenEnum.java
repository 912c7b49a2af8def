/* Stand-in for the host runtime, which this module runs in: called members only. */
package javax.baja.sys;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An enum whose instances are the public static final fields of its own class,
 * each tagged with its field name.
 */
public abstract class BFrozenEnum extends BObject {
  protected BFrozenEnum(int ordinal) { this.ordinal = ordinal; }

  public final String getTag() {
    Iterator it = getRange().byTag.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry e = (Map.Entry)it.next();
      if (e.getValue() == this) return (String)e.getKey();
    }
    throw new IllegalStateException("No field holds " + ordinal);
  }

  public final Range getRange() { return new Range(getClass()); }

////////////////////////////////////////////////////////////////
// Range
////////////////////////////////////////////////////////////////

  public static final class Range {
    Range(Class c) {
      Field[] fields = c.getFields();
      for (int i=0; i<fields.length; i++) {
        int m = fields[i].getModifiers();
        if (!Modifier.isStatic(m) || !Modifier.isFinal(m) || fields[i].getType() != c) continue;
        try {
          byTag.put(fields[i].getName(), fields[i].get(null));
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e.toString());
        }
      }
    }

    public BFrozenEnum get(int ordinal, boolean unused) {
      Iterator it = byTag.values().iterator();
      while (it.hasNext()) {
        BFrozenEnum e = (BFrozenEnum)it.next();
        if (e.ordinal == ordinal) return e;
      }
      throw new IllegalArgumentException("Invalid ordinal: " + ordinal);
    }

    public BFrozenEnum get(String tag) {
      BFrozenEnum e = (BFrozenEnum)byTag.get(tag);
      if (e == null) throw new IllegalArgumentException("Invalid tag: " + tag);
      return e;
    }

    private final LinkedHashMap byTag = new LinkedHashMap();
  }

  private final int ordinal;
}
