/*
 * Builds WPPlayerView's three layers when its lazy holder invokes this zero-argument function, and
 * returns them as a Layers object.
 */
package pl.wp.player.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Lambda;

// Builds the media player, IMA and control panel layers, stacked in that order.
final class LayersInitializer extends Lambda implements kotlin.jvm.functions.Function0 {
	
	final WPPlayerView playerView;
	
	LayersInitializer(WPPlayerView view) {
		super(0);
		this.playerView = view;
	}
	
	public Object invoke() {
		return this.createLayers();
	}
	
	/**
	 * Each call appends three more children to the view, so only the lazy holder keeps this to a
	 * single run.
	 */
	public final WPPlayerView.Layers createLayers() {
		FrameLayout mediaPlayerViewLayer = new FrameLayout(this.playerView.getContext());
		// Added with no layout params, each layer fills the view and covers the layers added
		// before it.
		this.playerView.addView((View)mediaPlayerViewLayer);
		FrameLayout imaLayer = new FrameLayout(this.playerView.getContext());
		this.playerView.addView((View)imaLayer);
		FrameLayout controlPanelLayer = new FrameLayout(this.playerView.getContext());
		this.playerView.addView((View)controlPanelLayer);
		return new WPPlayerView.Layers((ViewGroup)mediaPlayerViewLayer, (ViewGroup)imaLayer, (ViewGroup)controlPanelLayer);
	}
}
