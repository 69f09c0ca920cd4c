/*
 * Content age ratings; ControlPanelInitialData holds one as its minimalAge.
 */
package pl.wp.player.view.controls;

public enum AgeRating {
    AGE7,
    AGE12,
    AGE16,
    AGE18,
    DEFAULT;

    private AgeRating() {
    }
}
