/*
 * Tests the dispatch action's exception handling, its session messages and its paging helpers.
 * ItemAction's fail method throws an exception chosen by the kind parameter; run dispatches to it
 * and, when execute throws, returns the message of the BaseAppException the action saved in the
 * request. A stubbed MessageResources resolves each key to "text of" plus the key, so the
 * assertions show which key was chosen.
 */
package com.zaldavan.framework.common.struts;

import static org.junit.Assert.*;

import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.util.MessageResources;
import org.apache.struts.validator.LazyValidatorForm;
import org.junit.Before;
import org.junit.Test;
import org.springframework.dao.DataRetrievalFailureException;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.zaldavan.framework.common.data.ExceptionDisplayDO;
import com.zaldavan.framework.common.data.ExceptionInfo;
import com.zaldavan.framework.common.exceptions.BaseAppException;
import com.zaldavan.framework.common.exceptions.FpxzException;
import com.zaldavan.framework.common.exceptions.RecordNotFoundException;
import com.zaldavan.framework.common.util.ExceptionHandler;

public class BaseAppDispatchActionTest {
    /**
     * fail is reached because the mapping's parameter is "dispatch" and run sets dispatch to
     * "fail".
     */
    public static class ItemAction extends BaseAppDispatchAction {
        public ActionForward fail(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                HttpServletResponse response) throws Exception {
            String kind = request.getParameter("kind");
            if ("shown".equals(kind)) {
                // Names the forward and a context before throwing, so this error goes to "back"
                // instead of the error page.
                setExceptionMsg(new ExceptionDisplayDO("back", "items"));
                throw new RecordNotFoundException("errors.notFound");
            } else if ("base".equals(kind)) {
                throw new FpxzException();
            } else if ("dao".equals(kind)) {
                throw new DataRetrievalFailureException("db down");
            }
            throw new IllegalStateException("boom");
        }
    }

    private ActionMapping mapping = new ActionMapping();
    private MockHttpServletRequest request = new MockHttpServletRequest();
    private ItemAction action = new ItemAction();

    @Before
    public void setUp() {
        // The request parameter named here picks the method to run.
        mapping.setParameter("dispatch");
        mapping.addForwardConfig(new ActionForward("back", "/item.do", false));
        mapping.addForwardConfig(new ActionForward("toError", "/jsp/error.jsp", false));
        // The action looks message texts up through the resources stored under this request
        // attribute.
        request.setAttribute(Globals.MESSAGES_KEY, new MessageResources(null, null) {
            public String getMessage(Locale locale, String key) {
                return "text of " + key;
            }
        });
    }

    private Object run(String dispatch, String kind) throws Exception {
        request.setParameter("dispatch", dispatch);
        request.setParameter("kind", kind);
        try {
            return action.execute(mapping, null, request, new MockHttpServletResponse());
        } catch (Exception e) {
            // Exceptions that are not application exceptions are expected to be rethrown
            // unchanged, after a BaseAppException wrapping them is stored under
            // "BaseAppException".
            BaseAppException saved = (BaseAppException) request.getAttribute("BaseAppException");
            assertSame(e, saved.getCause());
            return saved.getMessage();
        }
    }

    private String savedKey(String attribute) {
        ActionMessages messages = (ActionMessages) request.getSession().getAttribute(attribute);
        // Returns the key of the first message saved in the session under attribute.
        return ((ActionMessage) messages.get().next()).getKey();
    }

    @Test
    public void appExceptionsGoToTheirForwardWithTheirMessageCode() throws Exception {
        assertEquals("/item.do", ((ActionForward) run("fail", "shown")).getPath());
        assertEquals("errors.notFound", savedKey(Globals.ERROR_KEY));

        // FpxzException has no message, so its code falls back to errors.otherError and it goes to
        // "toError".
        assertEquals("/jsp/error.jsp", ((ActionForward) run("fail", "base")).getPath());
        assertEquals("errors.otherError", savedKey(Globals.ERROR_KEY));
    }

    @Test
    public void otherExceptionsAreSavedAndRethrown() throws Exception {
        // A data-access failure maps to errors.sqlError, an unknown dispatch method to
        // errors.noMethodError, and anything else to errors.otherError.
        assertEquals("text of errors.sqlError", run("fail", "dao"));
        assertEquals("text of errors.noMethodError", run("nothing", null));
        assertEquals("text of errors.otherError", run("fail", "other"));
    }

    @Test
    public void handlerSortsBusinessFromSystemExceptions() {
        // A blank message counts as none and becomes errors.otherError; a nonempty context makes
        // the info context-sensitive.
        ExceptionInfo info = new ExceptionHandler().handleException("items", new RecordNotFoundException(" "));
        assertEquals("errors.otherError", info.getMessageCode());
        assertEquals("biz", info.getLoggingType());
        assertTrue(info.isContextSensitive());
        // An empty context is not context-sensitive, and FpxzException is logged as "system", so
        // it is no BusinessException.
        info = new ExceptionHandler().handleException("", new FpxzException("errors.fpxz"));
        assertEquals(FpxzException.class.getName(), info.getExpName());
        assertEquals("errors.fpxz", info.getMessageCode());
        assertEquals("system", info.getLoggingType());
        assertFalse(info.isContextSensitive());
    }

    @Test
    public void savedErrorsAndMessagesStayInTheSession() {
        action.saveError(request, "errors.one");
        action.saveMessage(request, "item.added");
        assertEquals("errors.one", savedKey(Globals.ERROR_KEY));
        assertEquals("item.added", savedKey(Globals.MESSAGE_KEY));
    }

    @Test
    public void pagingReadsFiltersSortAndWindowFromTheRequest() {
        // Parameters prefixed filter_ enter the map without the prefix, and each sort_ parameter
        // adds a column and direction to sortStr.
        request.setParameter("filter_name", "pen");
        request.setParameter("sort_name", "desc");
        request.setParameter("sort_id", "asc");
        request.setParameter("page", "5");
        request.setParameter("rows", "10");
        request.setParameter("totalRows", "25");
        LazyValidatorForm form = new LazyValidatorForm();
        // Form properties join the filter map alongside the request's filters.
        form.set("owner", "tom");

        Map filter = action.getFilterMap(request, form);
        action.setPageProperty(request, filter, action.getTotalRows(request));
        assertEquals("pen", filter.get("name"));
        assertEquals("tom", filter.get("owner"));
        assertEquals("order by name desc, id asc", filter.get("sortStr"));
        // Page 5 of 10 rows would start at row 40, past the 25 rows; the expected start 20 and end
        // 25 are those of the last page, 3.
        assertEquals(Integer.valueOf(20), filter.get("startRow"));
        assertEquals(Integer.valueOf(25), filter.get("endRow"));
        assertEquals(Integer.valueOf(10), filter.get("pageSize"));

        // With firstflag set, filters and sort are dropped, and without rows the page size is 20;
        // 45 rows make 3 pages, so start 40 again fits the last page.
        request.setParameter("firstflag", "true");
        request.removeParameter("rows");
        filter = action.getFilterMap(request, form);
        action.setPageProperty(request, filter, 45);
        assertNull(filter.get("name"));
        assertEquals("", filter.get("sortStr"));
        assertEquals(Integer.valueOf(40), filter.get("startRow"));
        assertEquals(Integer.valueOf(20), filter.get("pageSize"));
    }
}
