/*
 * Declares a single operation that maps a text string to a filtered string.
 */
package com.zaldavan.framework.view;

public interface TextFilter
{
	public String filter(String text);
}
