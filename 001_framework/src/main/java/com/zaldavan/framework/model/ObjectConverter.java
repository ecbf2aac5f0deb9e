/*
 * Maps one object to another, and is used to transform list elements.
 */
package com.zaldavan.framework.model;

public interface ObjectConverter
{
    public Object convert(Object oldObj);
}
