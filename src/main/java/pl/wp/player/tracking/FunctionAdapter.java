package pl.wp.player.tracking;

// Wraps a one-argument function so it can be passed where a Func1 is expected.
final class FunctionAdapter implements rx.functions.Func1 {
    private final kotlin.jvm.functions.Function1 function;

    FunctionAdapter(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final Object call(Object value) {
        // Returns the wrapped function's result unchanged, so a null result stays null.
        return this.function.invoke(value);
    }
}
