/*
 * ListData view that runs each element through an ObjectConverter when it is read and passes the
 * size straight through.
 */
package com.zaldavan.framework.util;

import com.zaldavan.framework.model.ListData;
import com.zaldavan.framework.model.ObjectConverter;

public class ListDataProxy implements ListData
{
    ListData data = null;
    ObjectConverter converter = null;
    public ListDataProxy(ListData data, ObjectConverter converter)
    {
       // Rejects a null list or converter up front, so getData and getSize need no null checks.
       validate(data, converter);
       this.data = data;
       this.converter = converter;
    }

    private void validate(ListData data, ObjectConverter converter)
    {
        if(data == null){
            throw new RuntimeException("ListData could not be null when constructors a ListDataProxy.");
        }
        if(converter == null){
            throw new RuntimeException("ObjectConverter could not be null when constructs a ListDataProxy.");
        }
    }

    public Object getData(int index)
    {
        // Nothing is cached, so each call converts again and may return a new object.
        return converter.convert(data.getData(index));
    }

    public int getSize()
    {
        return data.getSize();
    }
}
