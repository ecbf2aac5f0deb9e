/*
 * A JSP body tag that prints either an image or a link pointing at /showAttachment.do. The query
 * string is built from name/value pairs stored on the tag, such as those a nested ParameterTag
 * passes up through setValue, followed by provider, key and mode. doStartTag buffers the body so
 * nested tags run. doEndTag throws that body away, prints what show() builds, and clears the
 * window-feature attributes. show() uses an img tag when mode is "image", a window.open anchor
 * when open is set, and a plain anchor otherwise; all three take their query from
 * getParameterStr().
 */
package com.zaldavan.framework.view;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class AttachmentFormat extends BodyTagSupport {
	private String title = null;
	private String target = null;
	private String key = null;
	private boolean open = false;
	/**
	 * Window name passed as the second argument of window.open; setWindow ignores null, so this
	 * default stays unless a real name is given.
	 */
	private String window = "attachment";
	private int height = 400;
	private int top = 50;
	private int left = 50;
	private int width = 500;
	/**
	 * The default of 0 still produces border="0", because show() writes the border for any value
	 * above -1.
	 */
	private int border = 0;
	private String klass = null;
	private String alt = null;
	private String align = null;
	/**
	 * These window features hold "yes", "no" or null; null leaves the feature out of the
	 * window.open feature string.
	 */
	private String toolbar = null;
	private String status = null;
	private String menubar = null;
	private String location = null;
	private String scrollbars = null;
	private String resizable = null;
	private String channelmode = null;
	private String mode = null;
	private String provider = null;

	/**
	 * 标签起始部分
	 */
	public int doStartTag() throws JspException {
		// Buffering the body lets nested parameter tags run before doEndTag; their own text output
		// is discarded later.
		return BodyTagSupport.EVAL_BODY_BUFFERED;
	}

	/**
	 * 标签结束部分
	 */
	public int doEndTag() throws JspException {
		if (bodyContent != null) {
			// Any text from the body is dropped, so only the markup from show() reaches the page.
			bodyContent.clearBody();
		}

		try {
			// An IOException from the page writer is rethrown as a JspException carrying the same
			// message.
			pageContext.getOut().print(show());
		} catch (IOException io_ex) {
			throw new JspException(io_ex.getMessage());
		}

		// Only the window features are cleared after each use, so a reused handler leaves them out
		// unless they are set again; the other attributes last until release().
		toolbar = null;
		status = null;
		menubar = null;
		location = null;
		scrollbars = null;
		resizable = null;
		channelmode = null;

		return EVAL_PAGE;
	}

	/** 释放 */
	public void release() {
		title = null;
		target = null;
		key = null;
		open = false;
		window = "attachment";
		height = 400;
		top = 50;
		left = 50;
		width = 500;
		border = 0;
		mode = null;
		klass = null;
		alt = null;
		align = null;
		toolbar = null;
		status = null;
		menubar = null;
		location = null;
		scrollbars = null;
		resizable = null;
		channelmode = null;
		provider = null;
		super.release();
	}

	protected String show() {
		StringBuffer rtn = new StringBuffer();
		// mode is trimmed and compared ignoring case, so " Image " also selects the img branch,
		// and mode is also sent in the query.
		if (mode != null && mode.trim().equalsIgnoreCase("image")) {
			/* 通过img方式显示图片 */
			rtn.append("<img src=\"/showAttachment.do");
			// When there are no parameters, the query and its "?" are left out and src is just
			// /showAttachment.do.
			String str = getParameterStr();
			if (str != null && str.length() > 0) {
				rtn.append("?");
				rtn.append(str);
			}
			rtn.append("\"");
			// alt is written untrimmed, while align and class are trimmed before output.
			if (alt != null && alt.trim().length() > 0) {
				rtn.append(" alt=\"");
				rtn.append(alt);
				rtn.append("\"");
			}
			if (align != null && align.trim().length() > 0) {
				rtn.append(" align=\"");
				rtn.append(align.trim());
				rtn.append("\"");
			}
			// height and width appear only when positive; setting width to 0 drops the attribute
			// and leaves sizing to the browser.
			if (height > 0) {
				rtn.append(" height=\"");
				rtn.append(height);
				rtn.append("\"");
			}
			if (width > 0) {
				rtn.append(" width=\"");
				rtn.append(width);
				rtn.append("\"");
			}
			if (border > -1) {
				rtn.append(" border=\"");
				rtn.append(border);
				rtn.append("\"");
			}
			if (klass != null && klass.trim().length() > 0) {
				rtn.append(" class=\"");
				rtn.append(klass.trim());
				rtn.append("\"");
			}
			rtn.append(">");
		} else {
			/* 通过附件方式显示，可能为新窗口方式打开，也可能通过新页面方式显示 */
			if (open) { // 定制打开某一指定构件的窗口
				// With the defaults and key 7, the call reads
				// window.open('/showAttachment.do?key=7','attachment','left=50,top=50,height=400,width=500').
				rtn.append("<a href=\"#\" onClick=\"JavaScript:window.open('/showAttachment.do");
				String str = getParameterStr();
				if (str != null && str.length() > 0) {
					rtn.append("?");
					rtn.append(str);
				}
				rtn.append("','");
				rtn.append(window);
				rtn.append("','left=");
				rtn.append(left);
				rtn.append(",top=");
				rtn.append(top);
				rtn.append(",height=");
				rtn.append(height);
				rtn.append(",width=");
				rtn.append(width);

				// Each optional feature is appended only when its setter received a non-null
				// value.
				if (toolbar != null) {
					rtn.append(",toolbar=");
					rtn.append(toolbar);
				}

				if (status != null) {
					rtn.append(",status=");
					rtn.append(status);
				}

				if (menubar != null) {
					rtn.append(",menubar=");
					rtn.append(menubar);
				}

				if (location != null) {
					rtn.append(",location=");
					rtn.append(location);
				}

				if (scrollbars != null) {
					rtn.append(",scrollbars=");
					rtn.append(scrollbars);
				}

				if (resizable != null) {
					rtn.append(",resizable=");
					rtn.append(resizable);
				}

				if (channelmode != null) {
					rtn.append(",channelmode=");
					rtn.append(channelmode);
				}

				rtn.append("');\">");
				// title is appended as-is; if it was never set, StringBuffer writes the text
				// "null".
				rtn.append(title);
				rtn.append("</a>");
			} else {// 转到新的页面
				rtn.append("<a href=\"/showAttachment.do");
				String str = getParameterStr();
				if (str != null && str.length() > 0) {
					rtn.append("?");
					rtn.append(str);
				}
				rtn.append("\"");
				// target is added only when set; without it the link opens in the current frame.
				if (target != null) {
					rtn.append(" target=\"");
					rtn.append(target);
					rtn.append("\"");
				}
				rtn.append(">");
				rtn.append(title);
				rtn.append("</a>");
			}
		}
		return rtn.toString();
	}

	/**
	 * Builds "name=value&..." with each name and value URL-encoded in GBK. If GBK is unsupported,
	 * the stack trace is printed and that piece is left out while "=" and "&" are still appended.
	 */
	protected String getParameterStr() {
		StringBuffer rc = new StringBuffer();
		String name;
		String value;

		// getValues() returns null when no value was ever stored, and the loop condition guards
		// against that.
		for (Enumeration e = getValues(); e != null && e.hasMoreElements();) {
			name = (String) e.nextElement();

			// Blank names, and values that are null or empty, are skipped and stay stored on the
			// tag.
			if (name != null && name.trim().length() >= 1) {
				value = (String) getValue(name);

				if (value != null && value.length() > 0) {
					try {
						rc.append(URLEncoder.encode(name, "GBK"));
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
					rc.append("=");
					try {
						rc.append(URLEncoder.encode(value, "GBK"));
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
					rc.append("&");
					// Each pair is removed from the tag once it is written, so a reused handler
					// does not emit it again.
					removeValue(name);
				}
			}
		}

		// provider, key and mode follow the pairs in that order. For example, pair a=1, provider
		// p, key 7 and mode image give "a=1&provider=p&key=7&mode=image".
		if (provider != null && provider.length() > 0) {
			rc.append("provider=");
			try {
				rc.append(URLEncoder.encode(provider, "GBK"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			rc.append("&");
		}

		if (key != null && key.length() > 0) {
			rc.append("key=");
			try {
				rc.append(URLEncoder.encode(key, "GBK"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			rc.append("&");
		}

		if (mode != null && mode.trim().length() > 0) {
			rc.append("mode=");
			try {
				rc.append(URLEncoder.encode(mode.trim(), "GBK"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
		}

		String temp = rc.toString();

		// Only mode is appended without a trailing "&", so this strip applies when mode is blank,
		// as in "key=7&" becoming "key=7".
		if (temp.endsWith("&")) {
			temp = temp.substring(0, temp.length() - 1);
		}

		return temp;
	}

	public void setTitle(String t) {
		title = t;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public void setKey(String key) {
		this.key = key;
	}

	/**
	 * The numeric overloads store the key as decimal text, so 7 and "7" produce the same query.
	 */
	public void setKey(long key) {
		this.key = String.valueOf(key);
	}

	public void setKey(int key) {
		this.key = String.valueOf(key);
	}

	/**
	 * "yes" or "true" in any case turns on the popup branch; anything else, including null, turns
	 * it off.
	 */
	public void setOpen(String op) {
		if (op != null && (op.equalsIgnoreCase("yes") || op.equalsIgnoreCase("true"))) {
			open = true;
		} else {
			open = false;
		}
	}

	public void setWindow(String winName) {
		if (winName != null) {
			window = winName;
		}
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public void setLeft(int left) {
		this.left = left;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * A null argument keeps the current setting; "yes" or "1" becomes "yes" and any other text
	 * becomes "no". The other feature setters below follow the same rule.
	 */
	public void setToolbar(String bar) {
		if (bar == null)
			return;

		if (bar.equalsIgnoreCase("yes") || bar.equalsIgnoreCase("1"))
			toolbar = "yes";
		else
			toolbar = "no";
	}

	public void setStatus(String bar) {
		if (bar == null)
			return;

		if (bar.equalsIgnoreCase("yes") || bar.equalsIgnoreCase("1"))
			status = "yes";
		else
			status = "no";
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public void setMenubar(String bar) {
		if (bar == null)
			return;

		if (bar.equalsIgnoreCase("yes") || bar.equalsIgnoreCase("1"))
			menubar = "yes";
		else
			menubar = "no";
	}

	public void setLocation(String bar) {
		if (bar == null)
			return;

		if (bar.equalsIgnoreCase("yes") || bar.equalsIgnoreCase("1"))
			location = "yes";
		else
			location = "no";
	}

	public void setScrollbars(String bar) {
		if (bar == null)
			return;

		if (bar.equalsIgnoreCase("yes") || bar.equalsIgnoreCase("1"))
			scrollbars = "yes";
		else
			scrollbars = "no";
	}

	public void setResizable(String bar) {
		if (bar == null)
			return;

		if (bar.equalsIgnoreCase("yes") || bar.equalsIgnoreCase("1"))
			resizable = "yes";
		else
			resizable = "no";
	}

	public void setChannelmode(String bar) {
		if (bar == null)
			return;

		if (bar.equalsIgnoreCase("yes") || bar.equalsIgnoreCase("1"))
			channelmode = "yes";
		else
			channelmode = "no";
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public void setMode(String md) {
		mode = md;
	}

	public void setBorder(int border) {
		this.border = border;
	}

	/**
	 * The class attribute is kept in klass and written, trimmed, only in the img branch.
	 */
	public void setClass(String cls) {
		klass = cls;
	}

	public void setAlt(String alt) {
		this.alt = alt;
	}

	public void setAlign(String align) {
		this.align = align;
	}
}
