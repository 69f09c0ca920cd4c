/*
 * A runtime exception for player errors, with a shared Wrapper that turns any Throwable into one.
 */
package pl.wp.player;

public class PlayerException2 extends RuntimeException {

    public static final Wrapper factory = new Wrapper();

    public PlayerException2(String message) {
        super(message);
    }

    private PlayerException2(Throwable throwable) {
        super(throwable);
    }


    public static final class Wrapper {

        private Wrapper() {
        }

        /**
         * Returns an existing PlayerException2 unchanged rather than nesting it; any other
         * Throwable becomes the cause of a new one.
         */
        public PlayerException2 wrap(Throwable throwable) {
            return throwable instanceof PlayerException2 ? (PlayerException2) throwable : new PlayerException2(throwable);
        }
    }
}
