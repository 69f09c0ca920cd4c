package pl.wp.player.view.visibilitynotifier;

/**
 * Tells a listener when the player view comes into sight or leaves it, between start and stop.
 */
public interface VisibilityNotifier {

    void start();

    void stop();

    /**
     * Stops for good; the listener is not called any more.
     */
    void release();

    /**
     * Notifies nothing; stands in before a view is attached and after release.
     */
    VisibilityNotifier EMPTY = new VisibilityNotifier() {
        @Override
        public void start() {
        }

        @Override
        public void stop() {
        }

        @Override
        public void release() {
        }
    };

    interface Listener {
        /**
         * The view came into sight.
         */
        void onInSight();

        /**
         * The view left the sight.
         */
        void onOutOfSight();
    }
}
