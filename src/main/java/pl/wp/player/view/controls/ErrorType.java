/*
 * Error kinds the control panel can show, each flagged as retrievable or not; only
 * CONNECTION_ERROR is retrievable.
 */
package pl.wp.player.view.controls;

public enum ErrorType {
	CONNECTION_ERROR(true),
	CODEC_ERROR( false),
	CLIP_NOT_FOUND(false);
	
	private final boolean retrievable;
	
	public final boolean getRetrievable() {
		return this.retrievable;
	}
	
	private ErrorType(boolean retrievable) {
		this.retrievable = retrievable;
	}
}
