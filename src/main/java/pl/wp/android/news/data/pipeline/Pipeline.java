/*
 * Template for synchronous loads: run always calls load, then transform, then apply, in that fixed
 * order.
 */
package pl.wp.android.news.data.pipeline;

public abstract class Pipeline<Type> {
    protected abstract Type load();

    protected abstract Type transform(Type source);

    protected abstract Type apply(Type result);

    public final Type run() {
        return apply(transform(load()));
    }
}
