/*
 * Maps each advert slot code of this grid to a fixed zero-based row offset, so "019" at 1 is the
 * second row, "pozycja 2" below.
 */
package pl.wp.android.news.newsgrid.presentation.adverts.plans;

import java.util.ArrayList;
import java.util.List;

import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;

public class LifestyleAdPositionPlan implements AdPositionPlan {

    @Override
    public int offsetFor(String advert, int shift) {
        // Every offset here is a constant, from 1 for "019" to 30 for "031".
        switch (advert) {
            case "019":
                return 1;
            case "005":
                return 4;
            case "030":
                return 10;
            case "011":
                return 21;
            case "031":
                return 30;
        }
        // Codes outside this plan get -1.
        return -1;
    }

    @Override
    public List<Integer> offsetsFor(int shift) {
        // Five offsets, in slot order.
        List<Integer> list = new ArrayList<>();
        list.add(offsetFor("019", shift));
        list.add(offsetFor("005", shift));
        list.add(offsetFor("030", shift));
        list.add(offsetFor("011", shift));
        list.add(offsetFor("031", shift));


        return list;
    }
}

//		- 019 – pozycja 2
//		- 005 – pozycja 5
