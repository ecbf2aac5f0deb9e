package com.zaldavan.framework.view;

/**
 * Lets a container set key and open through their String setters, and class through setClass.
 */
public class AttachmentFormatBeanInfo extends TagBeanInfo {
	public AttachmentFormatBeanInfo() {
		super(AttachmentFormat.class, new String[] { "key", "open", "class" },
				new Class[] { String.class, String.class, String.class });
	}
}
