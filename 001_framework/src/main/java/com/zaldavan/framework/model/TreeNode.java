/*
 * Tree node exposing its id, display name, indexed children and leaf status.
 */
package com.zaldavan.framework.model;


public interface TreeNode
{
    public Object getChildId();

    public java.lang.String getChildName();

    public TreeNode getChildAt(int i);

    public int getChildCount();



    public boolean isLeaf();
}
