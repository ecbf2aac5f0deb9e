// Stand-in for ECSide's RequestUtils (no registry serves ECSide): reads a table's limit from the
// request parameters page, rows, totalRows, sort_<property> and filter_<property>.
package org.ecside.util;

import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.ecside.table.limit.FilterSet;
import org.ecside.table.limit.Limit;
import org.ecside.table.limit.Sort;

public class RequestUtils {
    public static Limit getLimit(HttpServletRequest request) {
        Map sortValueMap = new LinkedHashMap();
        Map propertyValueMap = new LinkedHashMap();
        for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            String value = request.getParameter(name).trim();
            if (name.startsWith("sort_")
                    && (value.equalsIgnoreCase("asc") || value.equalsIgnoreCase("desc"))) {
                sortValueMap.put(name.substring(5), value.toLowerCase());
            } else if (name.startsWith("filter_") && value.length() > 0) {
                propertyValueMap.put(name.substring(7), value);
            }
        }
        return new Limit(new Sort(sortValueMap), new FilterSet(propertyValueMap),
                getInt(request, "page", 1), getInt(request, "rows", 0));
    }

    /**
     * -1 when the request holds no number under totalRows.
     */
    public static int getTotalRowsFromRequest(HttpServletRequest request) {
        return getInt(request, "totalRows", -1);
    }

    private static int getInt(HttpServletRequest request, String name, int defaultValue) {
        try {
            return Integer.parseInt(request.getParameter(name).trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
