/*
 * Maps each advert slot code of this grid to a fixed zero-based row offset, each one less than the
 * noted position, so "020" at 0 is the very first row.
 */
package pl.wp.android.news.newsgrid.presentation.adverts.plans;

import java.util.ArrayList;
import java.util.List;

import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;

public class TourismAdPositionPlan implements AdPositionPlan {


    @Override
    public int offsetFor(String advert, int shift) {
        // The offsets are constants: 0, 4, 8, 17 and 26.
        switch (advert) {
            case "020":
                return 0;
            case "005":
                return 4;
            case "030":
                return 8;
            case "011":
                return 17;
            case "031":
                return 26;
        }
        // Codes outside this plan get -1.
        return -1;
    }

    @Override
    public List<Integer> offsetsFor(int shift) {
        // Five offsets, in slot order.
        List<Integer> list = new ArrayList<>();
        list.add(offsetFor("020", shift));
        list.add(offsetFor("005", shift));
        list.add(offsetFor("030", shift));
        list.add(offsetFor("011", shift));
        list.add(offsetFor("031", shift));


        return list;
    }
}

//		020 – pozycja 1
//		005 – pozycja 5
//		030 – pozycja 9
//		011 – pozycja 18
//		031 – pozycja 27
