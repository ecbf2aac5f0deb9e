/*
 * Checks that the image servlet writes the byte array kept in the session under the requested
 * name, and that each array is written only once. The session is shared by every call to show, so
 * what one call takes out the next no longer finds.
 */
package com.zaldavan.framework.view;

import static org.junit.Assert.*;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class ShowImageServletTest {
    private MockHttpSession session = new MockHttpSession();

    private byte[] show(String name) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/showAttachment.do");
        request.setSession(session);
        request.addParameter("name", name);
        MockHttpServletResponse response = new MockHttpServletResponse();
        new ShowImageServlet().service(request, response);
        return response.getContentAsByteArray();
    }

    @Test
    public void imageInTheSessionIsServedOnce() throws Exception {
        byte[] png = { (byte) 0x89, 'P', 'N', 'G' };
        session.setAttribute("image", png);
        session.setAttribute("photo", new byte[] { 1, 2 });
        // A blank name serves the array under "image"; the following request for "image" then gets
        // nothing.
        assertArrayEquals(png, show(" "));
        assertEquals(0, show("image").length);
        assertArrayEquals(new byte[] { 1, 2 }, show("photo"));
        assertEquals(0, show("missing").length);
    }
}
