package pl.wp.player.model;

public interface Segmented {
    /**
     * A null count is read as zero segments when budgeting ads.
     */
    Integer getSegmentCount();
}
