/*
 * A child tag that stores a name/value pair in its direct parent tag through TagSupport.setValue,
 * where a parent such as AttachmentFormat reads it back as a query parameter. Its setters turn
 * strings, numbers, dates and other objects into the string value it passes on.
 */
package com.zaldavan.framework.view;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

public class ParameterTag extends TagSupport {
	/** 属性名称 */
	private String name = null;
	private String value = null;

	/**
	 * 标签起始部分
	 * 
	 * @exception JspException
	 *                在运行过程中如果发生异常
	 * @return 是否取标签体
	 */
	public int doStartTag() throws JspException {
		Tag tag = getParent();

		// The pair is passed on only when the direct parent extends TagSupport and both name and
		// value are set; otherwise nothing happens.
		if (tag != null && tag instanceof TagSupport) {
			if (name != null && value != null) {
				((TagSupport) tag).setValue(name, value);
			}
		}

		return SKIP_BODY;
	}

	public int doEndTag() throws JspException {
		return EVAL_PAGE;
	}

	public void release() {
		name = null;
		value = null;

		super.release();
	}

	public void setName(String key) {
		this.name = key;
	}

	public void setValue(String data) {
		value = data;
	}

	public void setValue(long data) {
		value = String.valueOf(data);
	}

	public void setValue(int data) {
		value = String.valueOf(data);
	}

	/**
	 * A null object leaves the previous value in place. Dates are formatted as yyyy-MM-dd
	 * HH:mm:ss, and other objects use toString().
	 */
	public void setValue(Object data) {
		if (data == null)
			return;

		if (data instanceof String) {
			value = (String) data;
		} else if (data instanceof Date) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			value = sdf.format(data);
		} else {
			value = data.toString();
		}
	}
}
