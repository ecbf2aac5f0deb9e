/*
 * Tests the list-data types: DefaultListData over an array, iterator or enumeration, ListSegment
 * as a window read at absolute indices, the converter's lazy and eager forms, and the two
 * iterators. Index rules are checked at each edge: an index before the range throws
 * IllegalArgumentException, one past it IndexOutOfBoundsException.
 */
package com.zaldavan.framework.util;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;

import org.junit.Test;

import com.zaldavan.framework.model.DefaultListData;
import com.zaldavan.framework.model.ListData;
import com.zaldavan.framework.model.ListSegment;
import com.zaldavan.framework.model.ObjectConverter;

public class ListDataTest {
    private static final String[] WORDS = { "a", "b", "c" };
    private static final ObjectConverter UPPER = new ObjectConverter() {
        public Object convert(Object oldObj) {
            return ((String) oldObj).toUpperCase();
        }
    };

    @Test
    public void defaultListDataHoldsArrayIteratorAndEnumeration() {
        assertEquals("b", new DefaultListData(WORDS).getData(1));
        assertEquals(3, new DefaultListData(Arrays.asList(WORDS).iterator()).getSize());
        assertEquals("c", new DefaultListData(new Vector(Arrays.asList(WORDS)).elements()).getData(2));
        assertEquals(0, new DefaultListData((Iterator) null).getSize());
        assertThrows(IllegalArgumentException.class, () -> new DefaultListData(WORDS).getData(-1));
        assertThrows(IndexOutOfBoundsException.class, () -> new DefaultListData(WORDS).getData(3));
    }

    @Test
    public void listSegmentServesAbsoluteIndicesOfItsWindow() {
        // A window of three items starting at index 20 in a list of 95; getSize gives the whole
        // size, not the window's.
        ListSegment segment = new ListSegment(Arrays.asList(WORDS), 20, 95);
        assertEquals(95, segment.getSize());
        assertEquals("a", segment.getData(20));
        assertEquals("c", segment.getData(22));
        // 19 lies before the window's start and 23 just after its last item, 22; 96 lies past the
        // whole size as well.
        assertThrows(IllegalArgumentException.class, () -> segment.getData(19));
        assertThrows(IndexOutOfBoundsException.class, () -> segment.getData(23));
        assertThrows(IndexOutOfBoundsException.class, () -> segment.getData(96));
    }

    @Test
    public void convertIsLazyAndConvert0EagerOverTheWindow() {
        // A local array rather than WORDS, since the test changes it after wrapping.
        String[] words = { "a", "b", "c" };
        ListData source = new DefaultListData(words);
        ListData proxy = ListDataConverter.convert(source, UPPER);
        // Changing the array after convert still shows through the proxy, so DefaultListData reads
        // this same array and the conversion runs on each read.
        words[0] = "x";
        assertEquals("X", proxy.getData(0));

        // A window from 1 to 5 over a three-item source: the size stays 3, index 1 comes back
        // converted, and index 3, inside the window but past the source, reads as null.
        ListData segment = ListDataConverter.convert0(source, 1, 5, UPPER);
        assertEquals(3, segment.getSize());
        assertEquals("B", segment.getData(1));
        assertNull(segment.getData(3));
        assertThrows(RuntimeException.class, () -> ListDataConverter.convert0(null, 0, 1, UPPER));
    }

    @Test
    public void iteratorsWalkAnArrayAndAWindow() {
        Iterator it = new ArrayIterator(WORDS);
        assertEquals("a", it.next());
        assertEquals("b", it.next());
        assertEquals("c", it.next());
        assertFalse(it.hasNext());
        assertFalse(new ArrayIterator(null).hasNext());

        // Starting at 1 with end 5, the iterator stops at the source's last item, so it yields
        // only b and c.
        it = new ListDataIterator(new DefaultListData(WORDS), 1, 5);
        assertEquals("b", it.next());
        assertEquals("c", it.next());
        assertFalse(it.hasNext());
        assertThrows(UnsupportedOperationException.class, () -> new ArrayIterator(WORDS).remove());
    }
}
