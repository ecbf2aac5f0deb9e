/*
 * Iterates a window of ListData: count items from start, stopping early at the list's end.
 */
package com.zaldavan.framework.util;

import com.zaldavan.framework.model.ListData;

import java.util.Iterator;

public class ListDataIterator implements Iterator
{
    private ListData data = null;
    private int start = 0;
    private int count = 0;
    private int point = 0;

    public ListDataIterator(ListData listData, int start, int count)
    {
       data = listData;
       this.start = start;
       this.count = count;
    }


    public boolean hasNext()
    {
        if(data == null) return false;
        int size = data.getSize();

        if (size <=0) return false;

        // Example: with size 10, start 8 and count 5, only positions 8 and 9 are yielded.
        if(point < count && (start + point) < size)
        {
            return true;
        }
        return false;
    }

    public Object next()
    {
        // Uses absolute positions like hasNext, but does not check the bounds itself.
        Object rtn = data.getData(start + point);
        point++;
        return rtn;
    }

    public void remove()
    {
        throw new UnsupportedOperationException(
                "ListDataIterator do not support this method ");
    }
}
