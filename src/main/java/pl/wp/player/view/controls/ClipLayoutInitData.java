/*
 * Carries the four flags that the control panel's clip, ad and ad-skip layout setters receive:
 * whether a clip is an ad, whether it can be skipped and after what offset in milliseconds, and
 * whether IMA3 applies. Preset instances are shared through static getters, which the Companion
 * mirrors. createSkippableAd builds new skippable instances.
 */
package pl.wp.player.view.controls;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ClipLayoutInitData {
	private final boolean isAd;
	private final boolean isSkippable;
	private final long skipOffsetInMillis;
	private final boolean isIMA3;
	
	public final boolean isAd() {
		return this.isAd;
	}
	
	public final boolean isSkippable() {
		return this.isSkippable;
	}
	
	public final long getSkipOffsetInMillis() {
		return this.skipOffsetInMillis;
	}
	
	public final boolean isIMA3() {
		return this.isIMA3;
	}
	
	public ClipLayoutInitData(boolean isAd, boolean isSkippable, long skipOffsetInMillis, boolean isIMA3) {
		this.isAd = isAd;
		this.isSkippable = isSkippable;
		this.skipOffsetInMillis = skipOffsetInMillis;
		this.isIMA3 = isIMA3;
	}
	
	/**
	 * Returns one shared instance that is not an ad, not skippable, has a zero offset and no IMA3.
	 */
	public static final ClipLayoutInitData getDefault() {
		return DEFAULT;
	}
	
	/**
	 * getAd and getAdNoIma3 return distinct objects with the same field values, so equals treats
	 * them as equal.
	 */
	public static final ClipLayoutInitData getAd() {
		return AD;
	}
	
	public static final ClipLayoutInitData getAdNoIma3() {
		return AD_NO_IMA3;
	}
	
	public static final ClipLayoutInitData getAdIma3() {
		return AD_IMA3;
	}

	/**
	 * Delegates to the Companion, which always builds a fresh instance with isAd and isSkippable
	 * true and isIMA3 false; the offset is stored unchecked, so zero or negative values pass
	 * through.
	 */
	public static final ClipLayoutInitData createSkippableAd(long skipOffsetInMillis) {
		return Companion.createSkippableAd(skipOffsetInMillis);
	}
	
	public String toString() {
		return "ClipLayoutInitData(isAd=" + this.isAd + ", isSkippable=" + this.isSkippable + ", skipOffsetInMillis=" + this.skipOffsetInMillis + ", isIMA3=" + this.isIMA3 + ")";
	}
	
	/**
	 * Each boolean counts as 1 or 0, and the offset folds its high and low 32 bits. A skippable ad
	 * at 5000 ms gives ((1 * 31 + 1) * 31 + 5000) * 31 + 0 = 185752, and DEFAULT hashes to 0.
	 */
	public int hashCode() {
		int adHash = this.isAd ? 1 : 0;
		int result = adHash * 31;
		int skippableHash = this.isSkippable ? 1 : 0;
		result = (skippableHash + result) * 31;
		long offset = this.skipOffsetInMillis;
		int ima3Hash = this.isIMA3 ? 1 : 0;
		return (result + (int)(offset ^ offset >>> 32)) * 31 + ima3Hash;
	}
	
	public boolean equals(Object other) {
		if(this != other){
			if(!(other instanceof ClipLayoutInitData)){
				return false;
			}
			
			ClipLayoutInitData data = (ClipLayoutInitData)other;
			boolean equal;
			// The offset is compared exactly, so 5000 ms and 5001 ms make two instances unequal.
			if((this.isAd == data.isAd ? 1 : 0) != 0 && (this.isSkippable == data.isSkippable ? 1 : 0) != 0 && (this.skipOffsetInMillis == data.skipOffsetInMillis ? 1 : 0) != 0){
				equal = this.isIMA3 == data.isIMA3;
			}else{
				equal = false;
			}
			
			if(!equal){
				return false;
			}
		}
		
		return true;
	}
	
	public static final class Companion {
		/**
		 * Companion helpers call back into the outer static getters, which read the preset fields
		 * directly, so the calls do not loop.
		 */
		private final ClipLayoutInitData defaultState() {
			return ClipLayoutInitData.getDefault();
		}
		
		private final ClipLayoutInitData adState() {
			return ClipLayoutInitData.getAd();
		}
		
		private final ClipLayoutInitData adNoIma3State() {
			return ClipLayoutInitData.getAdNoIma3();
		}
		
		private final ClipLayoutInitData adIma3State() {
			return ClipLayoutInitData.getAdIma3();
		}
		
		public final ClipLayoutInitData getDefault() {
			return defaultState();
		}
		
		public final ClipLayoutInitData createSkippableAd(long skipOffsetInMillis) {
			return new ClipLayoutInitData(true, true, skipOffsetInMillis, false);
		}
		
		public final ClipLayoutInitData getAd() {
			return adState();
		}
		
		public final ClipLayoutInitData getAdNoIma3() {
			return adNoIma3State();
		}
		
		public final ClipLayoutInitData getAdIma3() {
			return adIma3State();
		}
		
		private Companion() {
		
		}
		
		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
	
	public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
	private static final ClipLayoutInitData DEFAULT = new ClipLayoutInitData(false, false, 0L, false);
	private static final ClipLayoutInitData AD = new ClipLayoutInitData(true, false, 0L, false);
	private static final ClipLayoutInitData AD_NO_IMA3 = new ClipLayoutInitData(true, false, 0L, false);
	private static final ClipLayoutInitData AD_IMA3 = new ClipLayoutInitData(true, false, 0L, true);
}
