/*
 * Base for classes that build a tree source object from a Hashtable of parameters.
 */
package com.zaldavan.framework.model;

import java.util.Hashtable;

public abstract class TreeXProvider{

  public abstract Object fetchTreeSource(Hashtable param);
  
}
