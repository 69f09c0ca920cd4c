/*
 * Contract for the player's control panel. Callers push clip, ad, error, age-restriction and title
 * state in through setters and feed it PlayerStatus updates through subscribe. They read its
 * PlayerEvent stream from getPlayerEvents.
 */
package pl.wp.player.view.controls;

import rx.Observable;
import rx.Subscription;
import pl.wp.player.quality.VideoQuality;
import pl.wp.player.state.ToggleState;
import pl.wp.player.tracking.PlayerStatus;

public interface ControlPanel {
	
	void show();
	
	void setCover(String title);
	
	void setFullScreenState(ToggleState state);
	
	void setVideoQuality(VideoQuality quality);
	
	void setClipLayout(ClipLayoutInitData initData);
	
	void setInitialData(ControlPanelInitialData initialData);
	
	void showError(ErrorType errorType);
	
	void showAgeRestriction(AgeRating ageRating, String restrictionTitle, String restrictionDescription);
	
	void hide();
	
	void setTitle(String description);
	
	void setAdLayout(ClipLayoutInitData initData);
	
	void reset();
	
	void setAdSkipLayout(ClipLayoutInitData initData);
	
	void hideAll();
	
	Subscription subscribe(Observable<PlayerStatus> playerStatusListener);
	
	Observable<PlayerEvent> getPlayerEvents();
	
	/**
	 * Implemented by consumers of a PlayerEvent stream; the returned Subscription ends their
	 * listening when it is unsubscribed.
	 */
	public interface Subscriber {
		Subscription subscribeEvents(Observable<PlayerEvent> events);
	}
}
