/*
 * Read-only Iterator over an Object array; a null or empty array yields nothing.
 */
package com.zaldavan.framework.util;

import java.util.Iterator;

public class ArrayIterator implements Iterator
{
    private Object[] data = null;
    /**
     * Index of the next element to return.
     */
    private int point = 0;

    public ArrayIterator(Object[] array)
    {
        data = array;
    }

    public boolean hasNext()
    {
        if(data == null) return false;
        int len = data.length;
        if(len <=0) return false;
        if(point < len)
        {
            return true;
        }
        return false;
    }

    public Object next()
    {
        // Does not check hasNext; reading past the end throws from the array access.
        return data[point++];
    }

    public void remove()
    {
        throw new UnsupportedOperationException(
                "ArrayIterator do not support this method ");
    }

}
