/*
 * Wraps a URI string in a Baja object, so that the http and https schemes have a target to resolve
 * to. The string is stored as given and read back by getUri.
 */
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

  public static final Type TYPE = Sys.loadType(BHttpObject.class);

}
