/*
 * Holds one fetched window of a larger list but reports the full list's size, so callers index it
 * with absolute positions. The segment array covers the positions from start onward. getData maps
 * an absolute index to segment[index - start] and turns out-of-range access into exceptions whose
 * text comes from getDetail.
 */
package com.zaldavan.framework.model;

import java.util.Collection;

public class ListSegment implements ListData
{
    private Object[] segment = null;
    /**
     * Absolute position of segment[0] in the full list.
     */
    private int start = 0;
    /**
     * Size of the full list, not of segment; getSize returns this value.
     */
    private int size = 0;

    public ListSegment(Object[] seg, int index, int size)
    {
        segment = seg;
        start = index;
        this.size = size;
    }

    public ListSegment(Collection seg, int index, int size)
    {
        if (seg != null)
        {
            // A null collection leaves segment null.
            segment = seg.toArray();
        }
        start = index;
        this.size = size;
    }

    public Object getData(int index)
    {
        if (index < start)
        {
            throw new IllegalArgumentException(new StringBuffer(
                    "ListSegment Error: index error, detail info: \n").
                                               append(getDetail(index)).
                                               toString());
        }
        if (index > getSize())
        {
            throw new IndexOutOfBoundsException(new StringBuffer(
                    "ListSegment Error: index > list size, detail info: \n").
                    append(getDetail(index)).toString());
        }
        if (index - start > segment.length)
        {
            throw new IndexOutOfBoundsException(new StringBuffer(
                    "ListSegment Error: index - start > segment.length, detail info: \n").
                                                append(getDetail(index))
                                                .
                                                toString());
        }
        Object obj = null;
        try
        {
            // Example: with start 20, getData(23) reads segment[3].
            obj = segment[index - start];
        }
        catch (Throwable t)
        {
            // Any failure of the array access, including an index past the end of segment, is
            // rethrown as IndexOutOfBoundsException with the detail text.
            throw new IndexOutOfBoundsException(new StringBuffer(
                    "ListSegment Error: index - start > segment.length, detail info: \n").
                                                append(getDetail(index))
                                                .
                                                toString());
        }
        return obj;
    }

    private String getDetail(int index)
    {
        return new StringBuffer("Start: ").append(start).
                append(", Index: ").append(index).
                append(", Segment Size: ").
                append(segment.length).
                append(" Full Size: ").append(getSize()).
                toString();
    }

    public int getSize()
    {
        return size;
    }

}
