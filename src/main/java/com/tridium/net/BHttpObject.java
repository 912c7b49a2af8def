package com.tridium.net;

import javax.baja.sys.BObject;
import javax.baja.sys.Sys;
import javax.baja.sys.Type;

/**
 *  BHttpObject represents an ord of scheme http.
 */
public class BHttpObject
    extends BObject
{

////////////////////////////////////////////////////////////////
// BHttpObject
////////////////////////////////////////////////////////////////

  public String getUri()
  {
    return uri;
  }

  public BHttpObject(String uri)
  {
    this.uri = uri;
  }

  String uri;

////////////////////////////////////////////////////////////////
// Type
////////////////////////////////////////////////////////////////

  public Type getType()
  {
    return TYPE;
  }

  static Class typeClass;
  public static final Type TYPE = Sys.loadType(typeClass != null ?typeClass:(typeClass=loadClass("[Lcom.tridium.net.BHttpObject;", false)));

  static Class loadClass(String s, boolean flag)
  {
    try
    {
      Class class1 = Class.forName(s);
      return !flag ?class1.getComponentType():class1;
    }
    catch(ClassNotFoundException classnotfoundexception)
    {
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }

}
