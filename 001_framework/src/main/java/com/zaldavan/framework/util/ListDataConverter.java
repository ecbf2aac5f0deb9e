/*
 * Applies an ObjectConverter to ListData in one of two ways. It can work lazily through a
 * ListDataProxy that converts on each read, or eagerly by converting one window into a
 * ListSegment.
 */
package com.zaldavan.framework.util;

import com.zaldavan.framework.model.ListData;
import com.zaldavan.framework.model.ListSegment;
import com.zaldavan.framework.model.ObjectConverter;

public class ListDataConverter
{
    public static ListData convert(ListData source, int index, int count,
                                   ObjectConverter converter)
    {


        return new ListDataProxy(source,converter);
    }

    public static ListData convert(ListData source,ObjectConverter converter)
    {


        return new ListDataProxy(source,converter);
    }

    public static ListData convert0(ListData source, int index, int count,
                                   ObjectConverter converter)
    {
        if(source == null){
            throw new RuntimeException("ListData source can not be null for object convertion.");
        }
        if(converter == null){
            throw new RuntimeException("ObjectConverter can not be null for object convertion.");
        }

        // Slots past the end of source stay null. Example: source size 25, index 20, count 10
        // converts positions 20..24 into objs[0..4] and leaves objs[5..9] null.
        Object[] objs = new Object[count];
        if (source.getSize() > 0)
        {
            for (int i = 0; i < count && (i + index < source.getSize()); i++)
            {
                objs[i] = converter.convert(source.getData(i + index));
            }
        }
        // The segment reports the source's full size, so callers keep using absolute indexes.
        return new ListSegment(objs,index,source.getSize());
    }
}
