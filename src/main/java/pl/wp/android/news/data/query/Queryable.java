/*
 * A marker type with no methods. The repositories take it and cast it to ResultQuery.
 */
package pl.wp.android.news.data.query;

public interface Queryable {
}
