package com.zaldavan.framework.view;

/**
 * Lets a container set class through setClass.
 */
public class DateInputTagBeanInfo extends TagBeanInfo {
	public DateInputTagBeanInfo() {
		super(DateInputTag.class, new String[] { "class" }, new Class[] { String.class });
	}
}
