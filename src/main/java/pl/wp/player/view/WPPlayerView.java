package pl.wp.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import e.c_2;
import e.d.b.i_2;
import e.d.b.m;
import e.d.b.n;
import e.d_2;
import e.f.e_2;

/**
 * Player container with three child layers that are built lazily. The constructors themselves add
 * no children.
 */
public final class WPPlayerView extends FrameLayout {
	
	private static final e_2[] layerDelegates = new e_2[]{
			(e_2) n.a(new m(n.a(WPPlayerView.class), "layers", "getLayers()Lpl/wp/player/view/WPPlayerView$Layers;"))
	};
	
	// The layers are created and added to this view on first access.
	private final c_2 layersLazy = d_2.a((e.d.a.a_2)(new LayersInitializer(this)));
	
	public WPPlayerView(Context context) {
		super(context);
		
		i_2.b(context, "context");
	}
	
	public WPPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		i_2.b(context, "context");
		i_2.b(attrs, "attrs");
	}
	
	/**
	 * Every layer getter goes through here, so the first call to any of them adds all three layers
	 * to this view at once.
	 */
	private WPPlayerView.Layers getLayers() {
		c_2 layersLazy = this.layersLazy;
		e_2 property = layerDelegates[0];
		return (Layers) layersLazy.a();
	}
	
	/**
	 * Top layer. It is added last, so it draws over the other two.
	 */
	public final ViewGroup getControlPanelLayer() {
		return this.getLayers().getControlPanelLayer2();
	}
	
	/**
	 * Middle layer, between the media player view layer and the control panel layer.
	 */
	public final ViewGroup getImaLayer() {
		return this.getLayers().getImaLayer2();
	}
	
	/**
	 * Bottom layer. It is added first, so the other two draw over it.
	 */
	public final ViewGroup getMediaPlayerViewLayer() {
		return this.getLayers().getMediaPlayerViewLayer2();
	}
	
	/**
	 * Holds the three layers in bottom-to-top order. Equality and hashing cover all three.
	 */
	public static final class Layers {
		private final ViewGroup mediaPlayerViewLayer;
		private final ViewGroup imaLayer;
		private final ViewGroup controlPanelLayer;
		
		public final ViewGroup getControlPanelLayer2() {
			return this.controlPanelLayer;
		}
		
		public Layers(ViewGroup mediaPlayerViewLayer, ViewGroup imaLayer, ViewGroup controlPanelLayer) {
			super();
			i_2.b(mediaPlayerViewLayer, "mediaPlayerViewLayer");
			i_2.b(imaLayer, "imaLayer");
			i_2.b(controlPanelLayer, "controlPanelLayer");
			this.mediaPlayerViewLayer = mediaPlayerViewLayer;
			this.imaLayer = imaLayer;
			this.controlPanelLayer = controlPanelLayer;
		}
		
		public final ViewGroup getImaLayer2() {
			return this.imaLayer;
		}
		
		public final ViewGroup getMediaPlayerViewLayer2() {
			return this.mediaPlayerViewLayer;
		}
		
		public String toString() {
			return "Layers(mediaPlayerViewLayer=" + this.mediaPlayerViewLayer + ", imaLayer=" + this.imaLayer + ", controlPanelLayer=" + this.controlPanelLayer + ")";
		}
		
		/**
		 * Fields are combined in order with multiplier 31, a null counting as 0: ((media * 31) +
		 * ima) * 31 + control.
		 */
		public int hashCode() {
			ViewGroup layer = this.mediaPlayerViewLayer;
			int result = (layer != null ? layer.hashCode() : 0) * 31;
			layer = this.imaLayer;
			result = (result + (layer != null ? layer.hashCode() : 0)) * 31;
			layer = this.controlPanelLayer;
			return result + (layer != null ? layer.hashCode() : 0);
		}
		
		public boolean equals(Object other) {
			if (this != other) {
				if (other instanceof WPPlayerView.Layers) {
					WPPlayerView.Layers layers = (WPPlayerView.Layers)other;
					if (i_2.a(this.mediaPlayerViewLayer, layers.mediaPlayerViewLayer) && i_2.a(this.imaLayer, layers.imaLayer) && i_2.a(this.controlPanelLayer, layers.controlPanelLayer)) {
						return true;
					}
				}
				
				return false;
			} else {
				return true;
			}
		}
	}
}
