/*
 * Fixed ListData backed by an object array, which is either taken as given or filled by draining
 * an Iterator or Enumeration once at construction.
 */
package com.zaldavan.framework.model;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

public class DefaultListData  implements ListData
{
    /**
     * Stays null when a null Iterator or Enumeration is passed, and getSize then reports 0.
     */
    private Object[] list = null;

    public DefaultListData(Object[] data)
    {
        // Keeps a reference to the caller's array itself, so later changes to that array show
        // through.
        list = data;
    }

    public DefaultListData(Iterator data)
    {
        if(data == null) return;

        ArrayList collection = new ArrayList();
        while(data.hasNext())
        {
            collection.add(data.next());
        }
        list = collection.toArray();
    }

    public DefaultListData(Enumeration data)
    {
        if(data == null) return;

        ArrayList collection = new ArrayList();
        while(data.hasMoreElements())
        {
            collection.add(data.nextElement());
        }
        list = collection.toArray();
    }

    /**
     * The index must lie in 0..getSize()-1, so on an empty or null list every index throws.
     */
    public Object getData(int index)
    {
        if(index<0)
        {
            throw new IllegalArgumentException("DefaultListData:index must >= 0");
        }
        if(index>= getSize())
        {
            throw new IndexOutOfBoundsException("DefaultListData:index > list size");
        }
        return list[index];
    }

    public int getSize()
    {
        if(list == null)
        {
            return 0;
        }
        return list.length;
    }
}
