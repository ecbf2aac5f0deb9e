// Stand-in for ECSide's FilterSet (no registry serves ECSide): the filters read from the request.
package org.ecside.table.limit;

import java.util.Map;

public class FilterSet {
    private Map propertyValueMap;

    public FilterSet(Map propertyValueMap) {
        this.propertyValueMap = propertyValueMap;
    }

    /**
     * Property to filter value.
     */
    public Map getPropertyValueMap() {
        return propertyValueMap;
    }
}
