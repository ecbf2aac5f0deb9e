package com.zaldavan.framework.view;

/**
 * Lets a container set value through setValue(Object).
 */
public class ParameterTagBeanInfo extends TagBeanInfo {
	public ParameterTagBeanInfo() {
		super(ParameterTag.class, new String[] { "value" }, new Class[] { Object.class });
	}
}
