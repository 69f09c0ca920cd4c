/*
 * Exposes three stacked child layers, for the media player, IMA and control panel, through getters
 * that all read one lazily built Layers object. Neither constructor touches the layers. The first
 * getter call runs a LayersInitializer over this view, and every later call returns the same
 * object.
 */
package pl.wp.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class WPPlayerView extends FrameLayout {
	
	/**
	 * Reflective reference to the layers property, built once for the class; getLayers reads its
	 * only element.
	 */
	private static final KProperty[] layerDelegates = new KProperty[]{
			(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WPPlayerView.class), "layers", "getLayers()Lpl/wp/player/view/WPPlayerView$Layers;"))
	};
	
	// The layers are created and added to this view on first access.
	private final Lazy layersLazy = LazyKt.lazy((kotlin.jvm.functions.Function0)(new LayersInitializer(this)));
	
	public WPPlayerView(Context context) {
		super(context);
		
		Intrinsics.checkParameterIsNotNull(context, "context");
	}
	
	public WPPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Intrinsics.checkParameterIsNotNull(context, "context");
		Intrinsics.checkParameterIsNotNull(attrs, "attrs");
	}
	
	/**
	 * Kotlin's default lazy synchronizes the first evaluation, so the initializer runs once even
	 * if threads race; the stored value is cast back to Layers.
	 */
	private WPPlayerView.Layers getLayers() {
		Lazy layersLazy = this.layersLazy;
		KProperty property = layerDelegates[0];
		return (Layers) layersLazy.getValue();
	}
	
	/**
	 * Children added to this view before the first getter call end up beneath all three layers,
	 * because the layers are appended after them.
	 */
	public final ViewGroup getControlPanelLayer() {
		return this.getLayers().getControlPanelLayer();
	}
	
	public final ViewGroup getImaLayer() {
		return this.getLayers().getImaLayer();
	}
	
	public final ViewGroup getMediaPlayerViewLayer() {
		return this.getLayers().getMediaPlayerViewLayer();
	}
	
	/**
	 * Fixed holder of the three layer groups; the constructor rejects nulls, and equality compares
	 * the groups pairwise.
	 */
	public static final class Layers {
		private final ViewGroup mediaPlayerViewLayer;
		private final ViewGroup imaLayer;
		private final ViewGroup controlPanelLayer;
		
		public final ViewGroup getControlPanelLayer() {
			return this.controlPanelLayer;
		}
		
		public Layers(ViewGroup mediaPlayerViewLayer, ViewGroup imaLayer, ViewGroup controlPanelLayer) {
			super();
			Intrinsics.checkParameterIsNotNull(mediaPlayerViewLayer, "mediaPlayerViewLayer");
			Intrinsics.checkParameterIsNotNull(imaLayer, "imaLayer");
			Intrinsics.checkParameterIsNotNull(controlPanelLayer, "controlPanelLayer");
			this.mediaPlayerViewLayer = mediaPlayerViewLayer;
			this.imaLayer = imaLayer;
			this.controlPanelLayer = controlPanelLayer;
		}
		
		public final ViewGroup getImaLayer() {
			return this.imaLayer;
		}
		
		public final ViewGroup getMediaPlayerViewLayer() {
			return this.mediaPlayerViewLayer;
		}
		
		public String toString() {
			return "Layers(mediaPlayerViewLayer=" + this.mediaPlayerViewLayer + ", imaLayer=" + this.imaLayer + ", controlPanelLayer=" + this.controlPanelLayer + ")";
		}
		
		/**
		 * Combines the three hashes as (h1 * 31 + h2) * 31 + h3; with hashes 1, 2 and 3 that gives
		 * (31 + 2) * 31 + 3 = 1026.
		 */
		public int hashCode() {
			ViewGroup layer = this.mediaPlayerViewLayer;
			int result = (layer != null ? layer.hashCode() : 0) * 31;
			layer = this.imaLayer;
			result = (result + (layer != null ? layer.hashCode() : 0)) * 31;
			layer = this.controlPanelLayer;
			return result + (layer != null ? layer.hashCode() : 0);
		}
		
		/**
		 * Beyond the same-instance shortcut, the other object must be a Layers whose three groups
		 * equal these by ViewGroup.equals, which View leaves as identity.
		 */
		public boolean equals(Object other) {
			if (this != other) {
				if (other instanceof WPPlayerView.Layers) {
					WPPlayerView.Layers layers = (WPPlayerView.Layers)other;
					if (Intrinsics.areEqual(this.mediaPlayerViewLayer, layers.mediaPlayerViewLayer) && Intrinsics.areEqual(this.imaLayer, layers.imaLayer) && Intrinsics.areEqual(this.controlPanelLayer, layers.controlPanelLayer)) {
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
