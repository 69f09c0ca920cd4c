/*
 * Maps each advert slot code of this grid to its zero-based row offset; at shift 0 these offsets
 * plus one give the noted positions 2, 5, 9, 20 and 29.
 */
package pl.wp.android.news.newsgrid.presentation.adverts.plans;

import java.util.ArrayList;
import java.util.List;

import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;

public class MotoAdPositionPlan implements AdPositionPlan {

    @Override
    public int offsetFor(String advert, int shift) {
        // Only "018" stays at 1; shift 2 moves "005" from 4 to 6.
        switch (advert) {
            case "018":
                return 1;
            case "005":
                return 4 + shift;
            case "030":
                return 8 + shift;
            case "011":
                return 19 + shift;
            case "031":
                return 28 + shift;
        }
        // Codes outside this plan get -1.
        return -1;
    }

    @Override
    public List<Integer> offsetsFor(int shift) {
        // Five offsets, in slot order.
        List<Integer> list = new ArrayList<>();
        list.add(offsetFor("018", shift));
        list.add(offsetFor("005", shift));
        list.add(offsetFor("030", shift));
        list.add(offsetFor("011", shift));
        list.add(offsetFor("031", shift));


        return list;
    }
}

//		- 018 – pozycja 2
//		- 005 – pozycja 5
//		- 030 – pozycja 9
//		- 011 – pozycja 20
//		- 031 – pozycja 29
