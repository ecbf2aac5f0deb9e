// Stand-in for ECSide's Sort (no registry serves ECSide): the sort read from the request.
package org.ecside.table.limit;

import java.util.Map;

public class Sort {
    private Map sortValueMap;

    public Sort(Map sortValueMap) {
        this.sortValueMap = sortValueMap;
    }

    /**
     * Property to "asc" or "desc", in request order.
     */
    public Map getSortValueMap() {
        return sortValueMap;
    }
}
