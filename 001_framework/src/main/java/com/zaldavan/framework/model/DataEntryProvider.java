/*
 * Indexed source of DataEntry items, with a lookup by key that returns a String.
 */
package com.zaldavan.framework.model;

import java.util.List;

public interface DataEntryProvider
{
    public int size();

    public DataEntry get(int index);

    public String find(String key);

    public List getData();
}
