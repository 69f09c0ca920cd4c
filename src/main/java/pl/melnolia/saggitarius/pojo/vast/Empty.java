package pl.melnolia.saggitarius.pojo.vast;

/**
 * The value a VAST field holds until the document gives one.
 */
public final class Empty {
    public static final Integer integer = 0;

    private Empty() {
    }
}
