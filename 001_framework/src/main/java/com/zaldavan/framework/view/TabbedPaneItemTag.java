/*
 * A tab inside a TabbedPaneTag. At its end it captures its buffered body text and registers the
 * tab's id, title, link and body with the nearest enclosing TabbedPaneTag, flagging whether the
 * tab should start selected.
 */
package com.zaldavan.framework.view;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class TabbedPaneItemTag extends BodyTagSupport {
	
	private String link;
	private String title;
	private boolean selected = false;

	public void setLink(String link) {
		this.link = link;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int doStartTag() throws JspException {
		return EVAL_BODY_BUFFERED;
	}

	public int doEndTag() throws JspException {
		// The tag must sit inside a TabbedPaneTag, because addItem below is called on tp without a
		// null check.
		TabbedPaneTag tp = (TabbedPaneTag) findAncestorWithClass(this, TabbedPaneTag.class);
		
		String str = null;
		BodyContent body = getBodyContent();
		
		if (body != null) {
			str = body.getString();
			body.clearBody();
		}
		
		// The array order is id, title, link, body; TabbedPaneTag reads these entries by position.
		tp.addItem(new Object[] { getId(), title, link, str }, selected);
		
		// Only link and selected are reset here, so a reused handler keeps its previous title
		// unless it is set again.
		link = null;
		selected = false;
		
		return EVAL_PAGE;
	}
}
