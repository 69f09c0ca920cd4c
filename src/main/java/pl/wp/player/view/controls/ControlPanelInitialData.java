/*
 * Bundles the values a control panel starts from: title, description, minimal age, current
 * position, duration, full-screen state and whether the stream is live;
 * ControlPanel.setInitialData takes it. Only the position, duration, full-screen state and live
 * flag have getters. All seven fields count toward equality, hashing and toString.
 */
package pl.wp.player.view.controls;

import kotlin.jvm.internal.Intrinsics;
import pl.wp.player.state.ToggleState;

public final class ControlPanelInitialData {
	private final String title;
	private final String description;
	private final AgeRating minimalAge;
	private final long currentTime;
	private final long duration;
	private final ToggleState fullScreenState;
	private final boolean liveStream;
	
	public final long getCurrentTime() {
		return this.currentTime;
	}
	
	public final long getDuration() {
		return this.duration;
	}
	
	public final ToggleState getFullScreenState() {
		return this.fullScreenState;
	}
	
	public final boolean isLiveStream() {
		return this.liveStream;
	}
	
	/**
	 * minimalAge and fullScreenState must be non-null or construction fails, while title and
	 * description may be null; no check relates currentTime to duration.
	 */
	public ControlPanelInitialData(String title, String description, AgeRating minimalAge, long currentTime, long duration, ToggleState fullScreenState, boolean liveStream) {
		super();
		Intrinsics.checkParameterIsNotNull(minimalAge, "minimalAge");
		Intrinsics.checkParameterIsNotNull(fullScreenState, "fullScreenState");
		this.title = title;
		this.description = description;
		this.minimalAge = minimalAge;
		this.currentTime = currentTime;
		this.duration = duration;
		this.fullScreenState = fullScreenState;
		this.liveStream = liveStream;
	}
	
	public String toString() {
		return "ControlPanelInitialData(title=" + this.title + ", description=" + this.description + ", minimalAge=" + this.minimalAge + ", currentTime=" + this.currentTime + ", duration=" + this.duration + ", fullScreenState=" + this.fullScreenState + ", liveStream=" + this.liveStream + ")";
	}
	
	/**
	 * Null fields hash as 0, and each long folds its high bits into its low ones, so a currentTime
	 * of 90000 adds 90000 while -1 adds 0.
	 */
	public int hashCode() {
		String text = this.title;
		int result = (text != null ? text.hashCode() : 0) * 31;
		text = this.description;
		result = (result + (text != null ? text.hashCode() : 0)) * 31;
		AgeRating age = this.minimalAge;
		result = (result + (age != null ? age.hashCode() : 0)) * 31;
		long time = this.currentTime;
		result = (result + (int)(time ^ time >>> 32)) * 31;
		time = this.duration;
		result = (result + (int)(time ^ time >>> 32)) * 31;
		ToggleState state = this.fullScreenState;
		result = (result + (state != null ? state.hashCode() : 0)) * 31;
		boolean live = this.liveStream;
		// liveFlag always ends equal to liveStream, so the last term adds 1 for live streams and 0
		// otherwise.
		boolean liveFlag = true;
		if(!live){
			liveFlag = live;
		}
		
		return result + (liveFlag ? 1 : 0);
	}
	
	public boolean equals(Object other) {
		if(this != other){
			if(!(other instanceof ControlPanelInitialData)){
				return false;
			}
			
			ControlPanelInitialData data = (ControlPanelInitialData)other;
			boolean equal;
			// Title and description compare null-aware, so two null titles match, and every field
			// must agree for equality.
			if(Intrinsics.areEqual(this.title, data.title) && Intrinsics.areEqual(this.description, data.description) && Intrinsics.areEqual(this.minimalAge, data.minimalAge) && (this.currentTime == data.currentTime ? 1 : 0) != 0 && (this.duration == data.duration ? 1 : 0) != 0 && Intrinsics.areEqual(this.fullScreenState, data.fullScreenState)){
				equal = this.liveStream == data.liveStream;
			}else{
				equal = false;
			}
			
			if(!equal){
				return false;
			}
		}
		
		return true;
	}
}
