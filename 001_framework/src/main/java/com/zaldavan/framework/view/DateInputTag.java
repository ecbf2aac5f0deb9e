/*
 * A JSP tag that writes a date picker as a hidden input plus three selects named name_year,
 * name_month and name_day. Each select's onchange calls the page script retriveDateValue on
 * form.<name>. The hidden field holds the date as year-MM-dd, taken from value or, when value is
 * null, from the current date. With empty set, each select gets a leading "0" option, and that
 * option is preselected when no value was given. The year range comes from startYear and endYear,
 * with fallbacks worked out at render time.
 */
package com.zaldavan.framework.view;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class DateInputTag extends TagSupport
{
	/**
	 * Values below 1900, including the default 0, make the year list start 20 years before the
	 * shown year.
	 */
	private int startYear = 0;
	private int endYear = 0;
	private Date value = null;
	private String name = null;
	private String style = "dateselect";
	/**
	 * When true, each select gets a leading blank option with value 0.
	 */
	private boolean empty = false;
	
	/**
	 * The name is trimmed before it is stored; null or whitespace-only names throw
	 * IllegalArgumentException.
	 */
	public void setName(String name)
	{
		this.name = name;
		
		if (this.name == null)
			throw new IllegalArgumentException("Date name can't be NULL.");
		
		this.name = this.name.trim();
		
		if (this.name.length() <= 0)
			throw new IllegalArgumentException("Date name can't be empty.");
	}
	
	public void setEndYear(int endYear)
	{
		this.endYear = endYear;
	}
	
	public void setStartYear(int startYear)
	{
		this.startYear = startYear;
	}
	
	public void setValue(Date value)
	{
		this.value = value;
	}
	
	public void setEmpty(boolean empty)
	{
		this.empty = empty;
	}
		
	public void setClass(String style)
	{
		this.style = style;
	}
	
	public int doStartTag() throws JspException
	{
		try
		{
			writeDateInput(pageContext.getOut());
			// The tag has no body; everything it prints comes from writeDateInput.
			return SKIP_BODY;
		}
		catch(IOException ioe)
		{
			throw new JspException("Tag <view:date-input/> error.", ioe);
		}
	}
	
	public void release()
	{
		value = null;
		startYear = 0;
		endYear = 0;
		style = "dateselect";
		empty = false;
		
		super.release();
	}
	
	private void writeDateInput(JspWriter out) throws IOException
	{
		// The blank options are preselected only when no date was given and empty is set.
		boolean emptySelected = false;
		// Locals, not the attributes, take the defaults, so a handler the container reuses starts
		// again from its attributes.
		Date date = value;
		int start = startYear;
		int end = endYear;
		
		if (date == null)
		{
			if (empty)
				emptySelected = true;
				
			// The current date still fills the hidden field and sets the year range, even when the
			// blank options are preselected.
			date = new Date();
		}
			
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		
		int year 	= cal.get(Calendar.YEAR);
		// Calendar months start at 0, so one is added to get 1 to 12.
		int month 	= cal.get(Calendar.MONTH) + 1;
		int day 	= cal.get(Calendar.DAY_OF_MONTH);
		
		// The parts are zero-padded, so month 3 and day 7 give a string ending in "-03-07".
		String dateString = new StringBuffer().append(year)
											  .append("-")
											  .append(intToString(month))
											  .append("-")
											  .append(intToString(day))
											  .toString();
		
		out.println(new StringBuffer("<input type=\"hidden\" name=\"")
											  .append(name)
											  .append("\" value =\"")
											  .append(dateString)
											  .append("\">")
											  .toString());
		
		// A null style drops the class attribute from all three selects.
		String styleString = style == null ? "" : new StringBuffer(" class=\"")
																	.append(style)
																	.append("\"").toString();
		
		//1. 年部分的select代码
																							
		out.println(new StringBuffer("<select")
											.append(styleString)
											.append(" name=\"")
											.append(name)
											.append("_year\" onchange=\"retriveDateValue (form.")
											.append(name)
											.append(");\">")
											.toString());
		
		//1.2 年选项
		if (start < 1900)
			start = year - 20;
		
		// By this point an unset start has become year-20. end moves up to the shown year only
		// when it is below both start and year, so the default 0 gives the range year-20 to year.
		if (end < start && end < year)
			end = year;
		
		if (empty)
		{
			out.println(new StringBuffer("\t<option value=0")
												.append(emptySelected ? " SELECTED" : "")
												.append(">")
												.append("----")
												.append("</option>").toString());
		}
			
		for(int i = start; i <= end; i++)
		{
			// The shown year is preselected unless the blank option is; if that year is outside
			// the range, no option is preselected.
			out.println(new StringBuffer("\t<option value=")
												.append(i)
												.append(i == year && !emptySelected ? " SELECTED" : "")
												.append(">")
												.append(i)
												.append("</option>")
												.toString());
		}
		
		//1.3 年部分的select代码结束
		out.println("</select> 年");
		
		//2. 月部分的select代码
		out.println(new StringBuffer("<select")
										.append(styleString)
										.append(" name=\"")
										.append(name)
										.append("_month\" onchange=\"retriveDateValue (form.")
										.append(name)
										.append(");\">")
										.toString());
		//2.1 月选择开关
		if (empty)
		{
			out.println(new StringBuffer("\t<option value=0")
												.append(emptySelected ? " SELECTED" : "")
												.append(">")
												.append("--")
												.append("</option>").toString());
		}
		
		//2.2 月选项
		for(int i = 1; i <= 12; i++)
		{
			// Month values and labels are zero-padded, "01" to "12", matching the hidden field's
			// format.
			out.println(new StringBuffer("\t<option value=")
										  .append(intToString(i))
										  .append(i == month && !emptySelected ? " SELECTED" : "")
										  .append(">")
										  .append(intToString(i))
										  .append("</option>")
										  .toString());
		}
		
		
		//2.3 月部分的select代码结束
		out.println("</select> 月");
		
		//3. 日部分的select代码
		out.println(new StringBuffer("<select")
										.append(styleString)
										.append(" name=\"")
										.append(name)
										.append("_day\" onchange=\"retriveDateValue (form.")
										.append(name)
										.append(");\">")
										.toString());
		//3.1 日选择开关
		if (empty)
		{
			out.println(new StringBuffer("\t<option value=0")
												.append(emptySelected ? " SELECTED" : "")
												.append(">")
												.append("--")
												.append("</option>").toString());
		}
		
		//3.2 日选项
		for(int i = 1; i <= 31; i++)
		{
			// Days always run from 1 to 31, whatever the chosen month.
			out.println(new StringBuffer("\t<option value=")
										  .append(intToString(i))
										  .append(i == day && !emptySelected ? " SELECTED" : "")
										  .append(">")
										  .append(intToString(i))
										  .append("</option>")
										  .toString());
		}
		
		//3.3 日部分的select代码结束
		out.println("</select> 日");
	}
	
	/**
	 * Pads single digits with a leading zero, so 5 becomes "05" and 12 stays "12".
	 */
	private static String intToString(int i)
	{
		if (i < 10)
			return new StringBuffer("0").append(i).toString();
		else
			return String.valueOf(i);
	}
}
