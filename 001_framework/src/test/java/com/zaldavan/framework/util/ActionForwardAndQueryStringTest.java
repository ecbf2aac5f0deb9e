/*
 * Tests the Struts forward helpers and the query-string utilities against mock requests and a
 * mapping with one configured forward. The first test builds forwards that carry a message or
 * parameters; the second strips parameters from query strings and URLs and adds them.
 */
package com.zaldavan.framework.util;

import static org.junit.Assert.*;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockPageContext;

public class ActionForwardAndQueryStringTest {
    @Test
    public void forwardsCarryTheMessageOrParameters() throws Exception {
        ActionMapping mapping = new ActionMapping();
        mapping.setModuleConfig(new ModuleConfigImpl(""));
        // The forward's path already holds a query string, so the message is expected to join it
        // with '&'.
        mapping.addForwardConfig(new ActionForward("list", "/item.do?dispatch=list", false));

        ActionForward forward = ActionForwardHelper.forwardWithMessage(mapping, "list", "已保存");
        // The message is expected URL-encoded in GBK, whatever the request's encoding.
        assertEquals("/item.do?dispatch=list&message=" + URLEncoder.encode("已保存", "GBK"),
                forward.getPath());
        // The configured forward keeps its path, so the helper returns a new forward instead of
        // editing the mapping's own.
        assertEquals("/item.do?dispatch=list", mapping.findForward("list").getPath());
        // An unknown forward name gives null.
        assertNull(ActionForwardHelper.forwardWithMessage(mapping, "none", "x"));

        Map params = new HashMap();
        params.put("id", "7");
        forward = ActionForwardHelper.forwardWithParameters("/item.do", params);
        // The expected path keeps a '&' right after '?', and the forward redirects.
        assertEquals("/item.do?&id=7", forward.getPath());
        assertTrue(forward.getRedirect());
    }

    @Test
    public void queryStringAndUrlsAreEdited() {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/item.do");
        request.setCharacterEncoding("UTF-8");
        request.addParameter("dispatch", "list");
        request.addParameter("page", "2");
        request.addParameter("name", "笔");
        // "page" is left out, and each value is percent-encoded in the request's UTF-8 encoding.
        assertEquals("dispatch=list&name=%E7%AC%94", QueryStringUtil.getQueryString(request, "page"));
        assertEquals("/item.do", QueryStringUtil.getURL(new MockPageContext(null, request)));

        assertEquals("a.do?x=1&y=3", QueryStringUtil.getUrl("a.do?x=1&page=2&y=3", "page"));
        assertEquals("a.do?x=1", QueryStringUtil.getUrl("a.do?x=1&page=2", "page"));
        // Only a whole parameter name matches, so "homepage" stays while "page" goes.
        assertEquals("a.do?homepage=x&y=3", QueryStringUtil.getUrl("a.do?homepage=x&page=2&y=3", "page"));
        assertEquals("a.do?n=v", QueryStringUtil.getURL("a.do", "n", "v"));
        assertEquals("a.do?x=1&n=v", QueryStringUtil.getURL("a.do?x=1", "n", "v"));
    }
}
