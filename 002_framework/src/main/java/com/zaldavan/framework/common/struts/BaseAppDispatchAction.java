/*
 * Base Struts DispatchAction that turns exceptions from dispatched methods into error output and
 * builds query parameters for ECSide list pages. To choose an error page, an action calls
 * setExceptionMsg before throwing a BaseAppException. execute then reads that thread-local value,
 * gets an ExceptionInfo from ExceptionHandler and forwards with a session-scoped message. Other
 * exceptions are logged, wrapped for a request attribute and rethrown. List pages call
 * getFilterMap, then getTotalRows, then setPageProperty.
 */
package com.zaldavan.framework.common.struts;

import com.zaldavan.framework.common.data.ExceptionDisplayDO;
import com.zaldavan.framework.common.data.ExceptionInfo;
import com.zaldavan.framework.common.exceptions.BaseAppException;
import com.zaldavan.framework.common.util.ExceptionHandler;
import com.zaldavan.framework.common.util.ExceptionUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;
import org.apache.struts.util.MessageResources;
import org.apache.struts.validator.LazyValidatorForm;
import org.ecside.table.limit.FilterSet;
import org.ecside.table.limit.Limit;
import org.ecside.table.limit.Sort;
import org.ecside.util.ECSideUtils;
import org.ecside.util.RequestUtils;
import org.springframework.dao.DataAccessException;

public abstract class BaseAppDispatchAction extends DispatchAction {
    /**
     * Per-thread slot for the current request's ExceptionDisplayDO. It must be cleared after each
     * request because servlet threads are reused.
     */
    protected static ThreadLocal expDisplayDetails = new ThreadLocal();
    public static final String SUCCESS = "success";
    private static final String ERROR = "toError";

    public ActionForward execute(
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response)
            throws Exception {
        try {
            return super.execute(mapping, form, request, response);
        } catch (BaseAppException ex) {
            // The cast requires that setExceptionMsg received an ExceptionDisplayDO or null. A
            // ClassCastException thrown here, inside a catch block, would skip the other handlers.
            ExceptionDisplayDO expDO = (ExceptionDisplayDO) expDisplayDetails.get();
            String forwardName = expDO == null ? ERROR : expDO.getActionForwardName();
            // Empty when nothing was set, but null when the display object came from its
            // one-argument constructor.
            String context = expDO == null ? "" : expDO.getContext();
            ExceptionHandler expHandler = new ExceptionHandler();
            ExceptionInfo exInfo = expHandler.handleException(context, ex);
            request.setAttribute("BaseAppException", ex);
            ActionMessages errors = new ActionMessages();
            errors.add(
                ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage(exInfo.getMessageCode()));
            // Saved in the session, replacing any errors already stored there.
            saveErrors(request.getSession(), errors);
            return mapping.findForward(forwardName);
        } catch (DataAccessException ex) {
            String errMsg = getMessage(request, "errors.sqlError");
            // The wrapper only carries the localized text for the error page under the same
            // attribute key. The original exception is what gets rethrown.
            BaseAppException exp = new BaseAppException(errMsg, ex);
            // Logged under the exception's own class, while the two handlers below log under this
            // action's class.
            ExceptionUtil.logException(ex.getClass(), ex);
            request.setAttribute("BaseAppException", exp);
            throw ex;
        } catch (NoSuchMethodException ex) {
            String errMsg = getMessage(request, "errors.noMethodError");
            BaseAppException exp = new BaseAppException(errMsg, ex);
            ExceptionUtil.logException(this.getClass(), ex);
            request.setAttribute("BaseAppException", exp);
            throw ex;
        } catch (Exception ex) {
            // Catches every remaining checked or unchecked exception under a generic message key.
            String errMsg = getMessage(request, "errors.otherError");
            BaseAppException exp = new BaseAppException(errMsg, ex);
            ExceptionUtil.logException(this.getClass(), ex);
            request.setAttribute("BaseAppException", exp);
            throw ex;
        } finally {
            // Runs on success and on every failure path, so a display object set in one request
            // never reaches the next request on the same thread.
            expDisplayDetails.set(null);
        }
    }

    /**
     * Must be called on the same thread before the BaseAppException is thrown.
     */
    protected void setExceptionMsg(Object expMsg) {
        expDisplayDetails.set(expMsg);
    }

    /**
     * Each call replaces the session's stored errors with this single key, so two calls keep only
     * the second.
     */
    protected void saveError(HttpServletRequest request, String key) {
        ActionMessages errors = new ActionMessages();
        errors.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(key));
        saveErrors(request.getSession(), errors);
    }

    protected void saveMessage(HttpServletRequest request, String key) {
        ActionMessages msgs = new ActionMessages();
        msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(key));
        saveMessages(request.getSession(), msgs);
    }


    private String getMessage(HttpServletRequest request, String key) {
        MessageResources mr = getResources(request);
        return mr.getMessage(key);
    }

    /**
     * The form must be a LazyValidatorForm. When firstflag is "true", only form fields are used
     * and sortValueMap stays null. Otherwise the table's filter values are copied first and the
     * form fields after, so a form field overrides a filter of the same name.
     */
    protected Map getFilterMap(HttpServletRequest request, ActionForm form) {
        Map filterPropertyMap = new HashMap();
        Map sortValueMap = null;
        Limit limit = RequestUtils.getLimit(request);
        String firstflag = request.getParameter("firstflag");
        LazyValidatorForm lazyForm = (LazyValidatorForm) form;
        if ("true".equals(firstflag)) {
            filterPropertyMap.putAll(lazyForm.getMap());
        } else {
                Sort sort = limit.getSort();
                sortValueMap = sort.getSortValueMap();
                FilterSet filterSet = limit.getFilterSet();
                Map propertyMap = filterSet.getPropertyValueMap();
                // Guards against the table supplying no filter map.
                if(propertyMap!=null){
                    filterPropertyMap.putAll(filterSet.getPropertyValueMap());
                }

            filterPropertyMap.putAll(lazyForm.getMap());
        }
        String orderStr = ECSideUtils.getDefaultSortSQL(sortValueMap);
        filterPropertyMap.put("sortStr", orderStr);
        return filterPropertyMap;
    }

    protected int getTotalRows(HttpServletRequest request) {
        return RequestUtils.getTotalRowsFromRequest(request);
    }

    protected void setPageProperty(
        HttpServletRequest request,
        Map filterPropertyMap,
        int totalRows) {
        setPageProperty(request, filterPropertyMap, totalRows, 20);
    }

    protected void setPageProperty(
        HttpServletRequest request,
        Map filterPropertyMap,
        int totalRows,
        int pageSize) {
        Limit limit = RequestUtils.getLimit(request);
        
        // The row bounds depend on the total count, so getTotalRows is read first. Start, end and
        // page size then join the filters and sort string already in the map.
        limit.setRowAttributes(totalRows, pageSize);
        filterPropertyMap.put("startRow", new Integer(limit.getRowStart()));
        filterPropertyMap.put("endRow", new Integer(limit.getRowEnd()));
        filterPropertyMap.put("pageSize", new Integer(limit.getCurrentRowsDisplayed()));
        

    }	
}
