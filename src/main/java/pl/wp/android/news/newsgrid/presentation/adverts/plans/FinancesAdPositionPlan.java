/*
 * Maps each advert slot code of this grid to its zero-based row offset, so "016" at 1 sits in the
 * second row, matching "pozycja 2" below.
 */
package pl.wp.android.news.newsgrid.presentation.adverts.plans;

import java.util.ArrayList;
import java.util.List;

import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;

public class FinancesAdPositionPlan implements AdPositionPlan {

    @Override
    public int offsetFor(String advert, int shift) {
        // Only "016" is fixed; the other slots move down by shift, so shift 3 puts "005" at 8
        // instead of 5.
        switch (advert) {
            case "016":
                return 1;
            case "005":
                return 5 + shift;
            case "030":
                return 9 + shift;
            case "011":
                return 17 + shift;
            case "031":
                return 26 + shift;
        }
        // Codes outside this plan get -1.
        return -1;
    }

    @Override
    public List<Integer> offsetsFor(int shift) {
        List<Integer> list = new ArrayList<>();
        list.add(offsetFor("016", shift));
        list.add(offsetFor("005", shift));
        list.add(offsetFor("030", shift));
        list.add(offsetFor("011", shift));
        list.add(offsetFor("031", shift));


        return list;
    }
}

//		- 016 – pozycja 2
//		- 005 – pozycja 6
//		- 030 – pozycja 10
