/*
 * Tests two servlet filters on fresh mock requests: one picks the request encoding by suffix and
 * first path segment, the other sends requests with SQL keywords in their parameters to the error
 * page. run sets servlet path and URI alike and gives the "name" parameter the values passed.
 */
package com.zaldavan.framework.common.util;

import static org.junit.Assert.*;

import javax.servlet.Filter;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class FiltersTest {
    private MockHttpServletRequest request;
    private MockHttpServletResponse response;
    private MockFilterChain chain;

    private void run(Filter filter, String uri, String... value) throws Exception {
        request = new MockHttpServletRequest("GET", uri);
        request.setServletPath(uri);
        request.addParameter("name", value);
        response = new MockHttpServletResponse();
        chain = new MockFilterChain();
        filter.doFilter(request, response, chain);
    }

    @Test
    public void encodingFollowsSuffixAndFirstPathSegment() throws Exception {
        MockFilterConfig config = new MockFilterConfig();
        // Only paths with these suffixes get an encoding looked up by their first segment; /jsp
        // maps to GBK.
        config.addInitParameter("postfix", ".do,.jsp");
        config.addInitParameter("/jsp", "GBK");
        Filter filter = new SetCharacterEncodingFilter();
        filter.init(config);

        run(filter, "/jsp/main/tree.jsp", "");
        assertEquals("GBK", request.getCharacterEncoding());
        assertSame(request, chain.getRequest());
        // .css is not a listed suffix and /other has no entry, so both get UTF-8.
        run(filter, "/jsp/style.css", "");
        assertEquals("UTF-8", request.getCharacterEncoding());
        run(filter, "/other/page.jsp", "");
        assertEquals("UTF-8", request.getCharacterEncoding());
    }

    @Test
    public void sqlKeywordsInJspParametersGoToTheErrorPage() throws Exception {
        Filter filter = new SqlInjection();
        run(filter, "/list.jsp", "x' OR 1=1");
        // The request goes to the error page with a msg attribute and never reaches the chain.
        assertEquals("/jsp/error.jsp", response.getForwardedUrl());
        assertNotNull(request.getAttribute("msg"));
        assertNull(chain.getRequest());

        // Any one of several values is enough, and a ;jsessionid suffix does not keep the path
        // from being checked.
        run(filter, "/list.jsp", "tom", "drop");
        assertEquals("/jsp/error.jsp", response.getForwardedUrl());
        run(filter, "/list.jsp;jsessionid=1", "drop");
        assertEquals("/jsp/error.jsp", response.getForwardedUrl());

        run(filter, "/list.jsp", "tom");
        assertNull(response.getForwardedUrl());
        assertSame(request, chain.getRequest());

        // Paths ending in .do are passed on unchecked, even with SQL words.
        run(filter, "/item.do", "drop table");
        assertSame(request, chain.getRequest());
    }
}
