/*
 * Base clip type; each clip supplies the layout data used to show it.
 */
package pl.wp.player.model;

import pl.wp.player.view.controls.ClipLayoutInitData;

public interface Clip {

    ClipLayoutInitData getClipLayoutInitData();
}
