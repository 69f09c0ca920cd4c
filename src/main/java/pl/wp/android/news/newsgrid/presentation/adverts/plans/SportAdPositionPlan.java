/*
 * Maps each advert slot code of this grid to its zero-based row offset; at shift 0 these are the
 * noted positions 2, 7, 11, 22 and 31, each less one.
 */
package pl.wp.android.news.newsgrid.presentation.adverts.plans;

import java.util.ArrayList;
import java.util.List;

import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;

public class SportAdPositionPlan implements AdPositionPlan {

    @Override
    public int offsetFor(String advert, int shift) {
        // Only "015" stays at 1; shift 1 moves "030" from 10 to 11.
        switch (advert) {
            case "015":
                return 1;
            case "005":
                return 6 + shift;
            case "030":
                return 10 + shift;
            case "011":
                return 21 + shift;
            case "031":
                return 30 + shift;
        }
        // Codes outside this plan get -1.
        return -1;
    }

    @Override
    public List<Integer> offsetsFor(int shift) {
        // Five offsets, in slot order.
        List<Integer> list = new ArrayList<>();
        list.add(offsetFor("015", shift));
        list.add(offsetFor("005", shift));
        list.add(offsetFor("030", shift));
        list.add(offsetFor("011", shift));
        list.add(offsetFor("031", shift));


        return list;
    }
}

//		- 015 – pozycja 2
//		- 005 – pozycja 7
//		- 030 – pozycja 11
//		- 011 – pozycja 22
//		- 031 – pozycja 31
