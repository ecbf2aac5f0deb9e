// Stand-in for ECSide's ECSideUtils (no registry serves ECSide): the order by clause of a sort.
package org.ecside.util;

import java.util.Iterator;
import java.util.Map;

public class ECSideUtils {
    /**
     * "" for no sort, else for example "order by name asc, id desc".
     */
    public static String getDefaultSortSQL(Map sortValueMap) {
        if (sortValueMap == null || sortValueMap.isEmpty()) {
            return "";
        }
        StringBuffer sql = new StringBuffer("order by ");
        for (Iterator it = sortValueMap.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            sql.append(entry.getKey()).append(" ").append(entry.getValue());
            if (it.hasNext()) {
                sql.append(", ");
            }
        }
        return sql.toString();
    }
}
