package pl.wp.android.news.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Data structure describing results of list query.
 */

@SuppressWarnings("unused")
public class Result<T> implements Serializable {

    protected int count;
    protected int page;
    protected int pageSize;
    protected List<T> results;

    public Result(List<T> results, int count, int page, int pageSize) {
        this.results = results;
        this.count = count;
        this.page = page;
        this.pageSize = pageSize;
    }

    /**
     * Returns a fresh empty list, with count, page and pageSize all zero.
     */
    public static <E> Result<E> getEmpty() {
        return new Result<>(new ArrayList<E>(), 0, 0, 0);
    }

    public int getCount() {
        return count;
    }

    public int getPage() {
        return page;
    }

    /**
     * A partial last page counts: count 25 with pageSize 10 gives 3. A zero count or pageSize
     * gives 0 instead of dividing.
     */
    public int getPageCount() {
        return count == 0 || pageSize == 0 ? 0 : (count + pageSize - 1) / pageSize;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<T> getResults() {
        return results;
    }
}
