package pl.melnolia.saggitarius.customcomponent.player.interfaces;

/**
 * Lifecycle of the screen that hosts a player, passed on by that screen.
 */
public interface IOnAppEventListener {

    void onAppPaused();

    void onAppResumed();
}
