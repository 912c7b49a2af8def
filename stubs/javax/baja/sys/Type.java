/* Stand-in for the host runtime, which this module runs in: called members only. */
package javax.baja.sys;

public final class Type {
  Type(Class typeClass) { this.typeClass = typeClass; }

  private final Class typeClass;
}
