/*
 * Tests the view tags by driving them as a JSP container would, against a mock page context whose
 * response collects all output. Attributes are set through the setters the JavaBeans introspection
 * reports, so each tag's BeanInfo decides which overload receives a value; output then cuts what
 * the last tag wrote from the shared response.
 */
package com.zaldavan.framework.view;

import static org.junit.Assert.*;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.SimpleTagSupport;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagAdapter;

import org.junit.Test;
import org.springframework.mock.web.MockBodyContent;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

public class ViewTagsTest {
    private MockHttpServletResponse response = new MockHttpServletResponse();
    private MockPageContext pageContext = new MockPageContext(null, new MockHttpServletRequest(), response);

    /** Sets an attribute through the setter the JavaBeans introspection gives, as a container does. */
    private static void set(Object tag, String attribute, Object value) throws Exception {
        // getBeanInfo uses a tag's BeanInfo where one exists, so "class" reaches setClass and
        // "value" reaches setValue(Object), as a container would find them.
        PropertyDescriptor[] pds = Introspector.getBeanInfo(tag.getClass()).getPropertyDescriptors();
        for (int i = 0; i < pds.length; i++) {
            if (pds[i].getName().equals(attribute)) {
                pds[i].getWriteMethod().invoke(tag, new Object[] { value });
                return;
            }
        }
        fail("no setter for " + attribute);
    }

    private int written = 0;

    /** What the tags wrote since the last call. */
    private String output() throws Exception {
        // Flushed first so that writes buffered in the page's writer reach the response before it
        // is read.
        pageContext.getOut().flush();
        String all = response.getContentAsString();
        // written holds the length seen at the last call, so each call returns only the new text.
        String rtn = all.substring(written);
        written = all.length();
        return rtn;
    }

    private String attachment(String mode, String open) throws Exception {
        AttachmentFormat tag = new AttachmentFormat();
        tag.setPageContext(pageContext);
        set(tag, "title", "report");
        set(tag, "key", "ab");
        set(tag, "mode", mode);
        set(tag, "open", open);
        set(tag, "class", "pic");
        tag.doStartTag();
        // The nested parameter, added between start and end, supplies the name that appears in
        // each expected URL.
        parameter(tag, "name", "image");
        tag.doEndTag();
        return output();
    }

    private void parameter(Tag parent, String name, Object value) throws Exception {
        ParameterTag tag = new ParameterTag();
        tag.setParent(parent);
        set(tag, "name", name);
        set(tag, "value", value);
        tag.doStartTag();
    }

    @Test
    public void attachmentWritesImageWindowAndLinkForms() throws Exception {
        // Mode "image" gives an img tag with the mode in its URL and the class attribute; open
        // "yes" gives a link that opens a window, and open "no" a plain link. The key appears in
        // each URL.
        assertEquals("<img src=\"/showAttachment.do?name=image&key=ab&mode=image\" height=\"400\""
                + " width=\"500\" border=\"0\" class=\"pic\">", attachment("image", null));
        assertEquals("<a href=\"#\" onClick=\"JavaScript:window.open('/showAttachment.do?name=image&key=ab',"
                + "'attachment','left=50,top=50,height=400,width=500');\">report</a>", attachment(null, "yes"));
        assertEquals("<a href=\"/showAttachment.do?name=image&key=ab\">report</a>", attachment(null, "no"));
    }

    @Test
    public void parameterIsDroppedWithoutATagSupportParent() throws Exception {
        BodyTagSupport parent = new BodyTagSupport();
        parameter(parent, "when", new GregorianCalendar(2024, Calendar.MARCH, 5).getTime());
        // A Date value is expected in the parent's values formatted as year-month-day followed by
        // the time.
        assertEquals("2024-03-05 00:00:00", parent.getValue("when"));
        parameter(parent, "none", null);
        // A null value leaves no entry under its name.
        assertNull(parent.getValue("none"));

        // A parent that is no TagSupport has no values to take the pair: it is dropped.
        parameter(new TagAdapter(new SimpleTagSupport()), "id", "7");
    }

    @Test
    public void dateInputWritesHiddenFieldAndSelects() throws Exception {
        DateInputTag tag = new DateInputTag();
        tag.setPageContext(pageContext);
        set(tag, "name", "birth");
        set(tag, "value", new GregorianCalendar(2020, Calendar.FEBRUARY, 9).getTime());
        set(tag, "startYear", Integer.valueOf(2018));
        set(tag, "endYear", Integer.valueOf(2021));
        set(tag, "class", "pick");
        set(tag, "empty", Boolean.TRUE);
        tag.doStartTag();
        String html = output();
        // The hidden field holds the date as year-month-day, and each select, named after the
        // field with a suffix such as _year, calls retriveDateValue with that field on change.
        assertTrue(html.startsWith("<input type=\"hidden\" name=\"birth\" value =\"2020-02-09\">"));
        // With empty set, each select begins with a "----" option of value 0 ahead of the first
        // year.
        assertTrue(html.contains("<select class=\"pick\" name=\"birth_year\" onchange=\"retriveDateValue (form.birth);\">"
                + "\n\t<option value=0>----</option>\n\t<option value=2018>2018</option>"));
        assertTrue(html.contains("<option value=2020 SELECTED>2020</option>\n\t<option value=2021>2021</option>\n</select>"));
        // Month and day are written with two digits, and the value's own are marked SELECTED.
        assertTrue(html.contains("<option value=02 SELECTED>02</option>"));
        assertTrue(html.contains("<option value=09 SELECTED>09</option>"));

        // A second tag given neither a value nor a year range.
        tag = new DateInputTag();
        tag.setPageContext(pageContext);
        set(tag, "name", "birth");
        set(tag, "empty", Boolean.TRUE);
        tag.doStartTag();
        output();
        // The same tag is started twice, and only the second call's output is checked.
        tag.doStartTag();
        html = output();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Without a value, "----" is the selected option, and without a range the years run from
        // twenty before the current year up to it.
        assertTrue(html.contains("<option value=0 SELECTED>----</option>\n\t<option value=" + (year - 20) + ">"));
        assertTrue(html.contains("<option value=" + year + ">" + year + "</option>\n</select>"));
        // No year is selected when no value is given.
        assertFalse(html.contains("SELECTED>" + year));
    }

    @Test
    public void tabbedPaneSelectsATabAndLinksItsIframe() throws Exception {
        TabbedPaneTag pane = new TabbedPaneTag();
        pane.setPageContext(pageContext);
        set(pane, "id", "pane");
        pane.doStartTag();
        item(pane, "first", null, "text", false);
        item(pane, "second", "/item.do", null, true);
        pane.doEndTag();
        String html = output();
        // Each tab's switchTo call passes the pane id, the item id and its link, or null when it
        // has none; the selected item gets class tabSelected.
        assertTrue(html.contains("onClick=\"switchTo ('pane' , this, 'first' , null) ;\" id = 'first' class=tabUnSelected>"));
        assertTrue(html.contains("onClick=\"switchTo ('pane' , this, 'second' , '/item.do') ;\" id = 'second' class=tabSelected>"));
        assertTrue(html.contains("<td colspan=4 "));
        // An item that is not selected has its div hidden, and its body content is written inside
        // it.
        assertTrue(html.contains("<div id='first' style='DISPLAY:NONE'>\ntext</div>"));
        // An item with a link gets an iframe loading that link in its div.
        assertTrue(html.contains("<div id='second'>\n<iframe width=100% height=100% frameBorder=0 border=0 src=\"/item.do\"></iframe>"));
    }

    private void item(TabbedPaneTag pane, String id, String link, String body, boolean selected) throws Exception {
        TabbedPaneItemTag item = new TabbedPaneItemTag();
        item.setParent(pane);
        set(item, "id", id);
        set(item, "title", id);
        set(item, "link", link);
        set(item, "selected", Boolean.valueOf(selected));
        item.doStartTag();
        // Only items given body text get a body content; the linked item has none.
        if (body != null) {
            item.setBodyContent(new MockBodyContent(body, response));
        }
        item.doEndTag();
    }
}
