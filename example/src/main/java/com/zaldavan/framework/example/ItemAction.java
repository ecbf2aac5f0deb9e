/*
 * Struts dispatch action for the example's login and item pages. login puts the user name, or
 * "guest", and a generated PNG into the session, and loginout invalidates that session. list
 * counts and pages the filtered items, add batch-inserts names taken from one comma-separated
 * parameter, and show loads a single item or throws. Every item method fetches ItemDAO from the
 * Spring web context on each call.
 */
package com.zaldavan.framework.example;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.springframework.web.context.support.WebApplicationContextUtils;

import com.zaldavan.framework.common.data.ExceptionDisplayDO;
import com.zaldavan.framework.common.exceptions.RecordNotFoundException;
import com.zaldavan.framework.common.struts.BaseAppDispatchAction;
import com.zaldavan.framework.util.ActionForwardHelper;

/**
 * The example's action: login and loginout at /login, list, add and show at /item.
 */
public class ItemAction extends BaseAppDispatchAction {
    /**
     * getRequiredWebApplicationContext throws an IllegalStateException when no Spring context is
     * registered with the servlet context, so a missing context fails at once.
     */
    private ItemDAO getItemDAO() {
        return (ItemDAO) WebApplicationContextUtils.getRequiredWebApplicationContext(
                getServlet().getServletContext()).getBean("itemDAO");
    }

    public ActionForward login(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        String user = request.getParameter("user");
        // A blank or missing user becomes "guest", and " ann " is stored as "ann".
        request.getSession().setAttribute("UserInfo",
                user == null || user.trim().length() == 0 ? "guest" : user.trim());

        // A small gradient, for <view:attachment mode="image"> through ShowImageServlet.
        BufferedImage image = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 60; x++) {
            for (int y = 0; y < 20; y++) {
                // Red is x*4, green is y*12 and blue is fixed at 160, so each channel stays within
                // 0 to 255 (at most 236 and 228). For example, pixel (10, 5) gives red 40, green
                // 60 and blue 160.
                image.setRGB(x, y, (x * 4) << 16 | (y * 12) << 8 | 160);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        request.getSession().setAttribute("image", png.toByteArray());
        return mapping.findForward("index");
    }

    public ActionForward loginout(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        request.getSession().invalidate();
        return mapping.findForward("relogin");
    }

    public ActionForward list(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        Map filter = getFilterMap(request, form);
        int totalRows = getTotalRows(request);
        // A negative total means the request carried no count, so the rows are counted with the
        // same filter. Otherwise the total sent back by the page is reused, which saves one count
        // query per page.
        if (totalRows < 0) {
            totalRows = ((Integer) getItemDAO().queryForObject("item.count", filter)).intValue();
        }
        // This is called with the filter map before item.list runs on that same map. The value 5
        // is the page size.
        setPageProperty(request, filter, totalRows, 5);
        request.setAttribute("items", getItemDAO().queryForList("item.list", filter));
        request.setAttribute("filter", filter);
        request.setAttribute("totalRows", new Integer(totalRows));
        return mapping.findForward("list");
    }

    public ActionForward add(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        String text = request.getParameter("names");
        // For "a, ,b" the split gives "a", " " and "b", and the blank part is dropped, so two
        // names are inserted and the message reads "2 item(s) added". A missing parameter inserts
        // nothing and reports 0.
        String[] parts = text == null ? new String[0] : text.split(",");
        List names = new ArrayList();
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].trim().length() > 0) {
                names.add(parts[i].trim());
            }
        }
        getItemDAO().batchInsert("item.insert", names);
        return ActionForwardHelper.forwardWithMessage(mapping, "added",
                new StringBuffer().append(names.size()).append(" item(s) added").toString());
    }

    public ActionForward show(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        String id = request.getParameter("id");
        // The display details are set before the query, so they are already in place if the query
        // or the not-found check below throws.
        setExceptionMsg(new ExceptionDisplayDO("back", "item " + id));
        Map item = (Map) getItemDAO().queryForObject("item.get", id);
        if (item == null) {
            throw new RecordNotFoundException("errors.itemNotFound");
        }
        request.setAttribute("item", item);
        return mapping.findForward("show");
    }
}
