// Stand-in for ECSide's Limit (no registry serves ECSide): the page, sort and filters of a table.
package org.ecside.table.limit;

public class Limit {
    private Sort sort;
    private FilterSet filterSet;
    private int page;
    private int rows;
    private int rowStart = 0;
    private int rowEnd = 0;
    private int currentRowsDisplayed = 0;

    /**
     * page counts from 1; rows is the requested page size, 0 when none was asked for.
     */
    public Limit(Sort sort, FilterSet filterSet, int page, int rows) {
        this.sort = sort;
        this.filterSet = filterSet;
        this.page = page;
        this.rows = rows;
    }

    public Sort getSort() {
        return sort;
    }

    public FilterSet getFilterSet() {
        return filterSet;
    }

    /**
     * Uses the requested page size when positive, else the default, and holds the page within 1
     * and the last page before the row window is worked out.
     */
    public void setRowAttributes(int totalRows, int defaultRowsDisplayed) {
        currentRowsDisplayed = rows > 0 ? rows : defaultRowsDisplayed;
        int lastPage = (totalRows + currentRowsDisplayed - 1) / currentRowsDisplayed;
        page = Math.max(1, Math.min(page, lastPage));
        rowStart = (page - 1) * currentRowsDisplayed;
        rowEnd = Math.min(rowStart + currentRowsDisplayed, totalRows);
    }

    public int getRowStart() {
        return rowStart;
    }

    public int getRowEnd() {
        return rowEnd;
    }

    public int getCurrentRowsDisplayed() {
        return currentRowsDisplayed;
    }
}
