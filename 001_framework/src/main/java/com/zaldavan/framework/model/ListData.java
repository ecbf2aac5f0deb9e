/*
 * Minimal indexed list contract: element lookup by position plus total size.
 */
package com.zaldavan.framework.model;

public interface ListData
{
    public Object getData(int index);
    public int getSize();
}
