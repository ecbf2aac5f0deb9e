/*
 * A JSP tag that lays out tabs collected from nested TabbedPaneItemTag bodies, which call addItem
 * while the body is evaluated. doEndTag then writes a table with a header row of tab cells that
 * call the page script switchTo when clicked. Below that it writes a content cell holding one div
 * per tab. Only the selected tab's div is visible, and only its iframe gets a src; tabs without a
 * link show their captured body instead. The tabs list and the selected index are cleared at the
 * end, so a reused handler starts empty.
 */
package com.zaldavan.framework.view;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class TabbedPaneTag extends BodyTagSupport
{
	/**
	 * Each element is an Object[] of id, title, link and body text, in the order TabbedPaneItemTag
	 * adds them.
	 */
	private Vector tabs = null;
	/**
	 * Index of the last tab added with selected set to true, or 0 when no tab asked to be
	 * selected.
	 */
	private int selectedIndex = 0;
	
	private String tabHeight = "20px";
	private String tabWidth = "10%";
	private String width = "95%";
	private String height = "95%";
	private String color = "#0000";
	private String bgcolor = "#EEEEEE";
	private String align = "center";
	private String cellpadding = "5px";
	
	/**
	 * These setters ignore null, so the default styling stays unless a value is given.
	 */
	public void setAlign(String align)
	{
		if (align != null)
			this.align = align;
	}
	
	public void setCellpadding(String cellpadding)
	{
		if (cellpadding != null)
			this.cellpadding = cellpadding;	
	}
	
	public void setTabHeight(String height)
	{
		if (height != null)
			tabHeight = height;
	}
	
	public void setTabWidth(String width)
	{
		if (width != null)
			tabWidth = width;
	}
	
	public void setHeight(String height)
	{
		if (height != null)
			this.height = height;
	}
	
	public void setWidth(String width)
	{
		if (width != null)
			this.width = width;
	}
	
	public void setBgcolor(String color)
	{
		if (color != null)
			bgcolor = color;
	}
	
	public void setColor(String color)
	{
		if (color != null)
			this.color = color;
	}
	
	/**
	 * There is no doStartTag override, so BodyTagSupport's default buffers the body and the nested
	 * items register before this method runs.
	 */
	public int doEndTag() throws JspException
	{
		JspWriter out = pageContext.getOut();
		
		BodyContent body = getBodyContent();
		
		// The body's own text is discarded; tab content reaches the page only through the items.
		if (body != null)
			body.clearBody();
	
		try
		{
			out.println(new StringBuffer("<table id=\"")
										.append(getId())
										.append("\" width='")
										.append(width)
										.append("' height='")
										.append(height)
										.append("' border='0' align='")
										.append(align)
										.append("' cellpadding='")
										.append(cellpadding)
										.append("' cellspacing=0>")
										.toString());
			
			out.println("<tr>");
			// Spacer cells at the left and right frame the tab cells; the closing cell appears
			// after the loop.
			out.println("<td width='3%' class='tabLeft'>&nbsp;</td>");
												
			for(int i = 0; tabs != null && i < tabs.size(); i++)
			{
				Object[] item = (Object[])tabs.elementAt(i);
				
				String className = i == selectedIndex ? "tabSelected" : "tabUnSelected";
				
				out.print(new StringBuffer("<td width='")
											.append(tabWidth)
											.append("' nowrap align='center' height='")
											.append(tabHeight)
											.append("'").toString());
				
				// The link is passed to switchTo as a quoted string, or as a bare JavaScript null
				// when the tab has none.
				String link = item[2] == null ? "null" : new StringBuffer("'").append(item[2]).append("'").toString();
				
				out.println(new StringBuffer(" bgcolor='")
												.append(bgcolor)
						                        .append("' onClick=\"switchTo (")
						                        .append("'")
						                        .append(getId())
						                        .append("' , this, '")
						                        .append(item[0])
						                        .append("' , ")
						                        .append(link)
						                        .append(") ;\"")
						                        .append(" id = '")
						                        .append(item[0])
						                        .append("' class=")
						                        .append(className)
						                        .append("><font color='")
						                        .append(color)
						                        .append("'>")
						                        .append(item[1])
						                        .append("</font></td>")
						                        .toString());
			}
			
			out.println("<td width='61%' class='tabLeft'>&nbsp;</td>");
									   
			out.println("<tr>");
			
			int tabbedCount = 0;
			String selectedContent = "";
			
			if (tabs != null)
			{
				tabbedCount = tabs.size();
				selectedContent = (String)((Object[])tabs.elementAt(selectedIndex))[2];
			}
				
			// The content cell spans every tab cell plus the two spacer cells, so three tabs give
			// colspan=5.
			out.println(new StringBuffer("<td colspan=")
					                            .append(tabbedCount + 2)
					                            .append(" bgcolor='#FFFFFF' class=tabButtom>")
					                            .toString());					
			
			out.println("<table id=contentPane width=100% height=100% border=0 cellpadding=0 cellspacing=0 align=center>");
			out.println("<tr><td valign=top>");
			
			for (int i = 0; tabs != null && i < tabs.size(); i++)
			{
				Object[] item = (Object[])tabs.elementAt(i);
				
				// Tabs that are not selected start hidden, and switchTo is left to change which
				// div is shown.
				String display = i == selectedIndex ? "" : " style='DISPLAY:NONE'";

				out.println(new StringBuffer("<div id='")
											.append(item[0])
											.append("'")
											.append(display)
											.append(">").toString());
				
				String link = (String)item[2];
				
				if (link != null)
				{
					// Only the selected tab's iframe gets its src, so one linked page loads when
					// the page is first drawn.
					String src = i == selectedIndex ? link : "";

					String str = new StringBuffer("<iframe width=100% height=100% frameBorder=0 border=0 src=\"")
										.append(src)
										.append("\"></iframe>")
										.toString();
					out.println(str);
				}
				else
				{
					out.print(item[3]);
				}
				out.println("</div>");
			}
			
			out.println("</td></tr>");
			out.println("</table>");
			
			out.println("</td>");
			out.println("</tr>");
			out.println("</table>");
		}
		catch(IOException ioe)
		{
			throw new JspException("IO Exception Occurs.", ioe);
		}
		finally
		{
			// State is cleared even when writing fails, so the next use of a reused handler
			// collects tabs from scratch.
			tabs = null;
			selectedIndex = 0;
		}
		
		return EVAL_PAGE;
	}
	
	/**
	 * Called by TabbedPaneItemTag. The list is created on first use, and each selected item
	 * overrides earlier ones; for example, items 0, 1 and 2 with 1 and 2 marked selected leave
	 * index 2.
	 */
	void addItem(Object[] item, boolean selected)
	{
		if (tabs == null)
			tabs = new Vector(32);
		
		tabs.addElement(item);
		
		if (selected)
			selectedIndex = tabs.size() - 1;
	}
}
