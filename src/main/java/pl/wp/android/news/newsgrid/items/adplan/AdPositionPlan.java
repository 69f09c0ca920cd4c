package pl.wp.android.news.newsgrid.items.adplan;

import java.util.List;

public interface AdPositionPlan {

    // Grid index of the given advert slot, or -1 when the plan has no such slot.
    int offsetFor(String advertId, int shift);
    /**
     * One entry per slot, in the plan's own order. Each entry is what offsetFor returns for that
     * slot.
     */
    List<Integer> offsetsFor(int shift);
}
