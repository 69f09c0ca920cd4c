/*
 * Observable counterpart of Pipeline: run wires source, then transform, then apply, always in that
 * order.
 */
package pl.wp.android.news.data.pipeline.request;

public abstract class RequestChain<Type> {
    protected abstract Type transform(Type type);

    protected abstract Type source();

    protected abstract Type apply(Type type);

    public final Type run() {
        return apply(transform(source()));
    }
}
