/*
 * Fetches ListData for a window given by a start index and a count.
 */
package com.zaldavan.framework.model;

public interface ListDataProvider
{
    public ListData doFetch(int index, int count);
}
