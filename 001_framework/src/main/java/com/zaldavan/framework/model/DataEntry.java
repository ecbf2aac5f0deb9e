/*
 * Read-only entry exposing a key, a label and a value.
 */
package com.zaldavan.framework.model;


public interface DataEntry
{
    public String getKey();

    public String getLabel();
    
    public String getValue();
}
