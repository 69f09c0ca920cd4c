package pl.wp.player.tracking;

// Wraps a one-argument function so it can be passed where a j.c.f_2 is expected.
final class FunctionAdapter implements j.c.f_2 {
    private final e.d.a.b_2 function;

    FunctionAdapter(e.d.a.b_2 function) {
        this.function = function;
    }

    @Override
    public final Object call(Object value) {
        // Returns the wrapped function's result unchanged, so a null result stays null.
        return this.function.a(value);
    }
}
