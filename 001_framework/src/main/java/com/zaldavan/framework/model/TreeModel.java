/*
 * Tree navigation keyed by node ids: the root, children by index, child counts and a leaf test.
 */
package com.zaldavan.framework.model;

public interface TreeModel{
  public Object getRoot();
  public Object getChildId(Object parentId);
  public Object getChild(Object parentId,int index);
  public int getChildCount(Object parentId);
  public boolean isLeaf(Object nodeId);
}
