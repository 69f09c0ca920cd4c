/*
 * Maps seven advert slot codes of this grid to fixed zero-based row offsets, so "003" at 2 is the
 * third row, "pozycja 3" below.
 */
package pl.wp.android.news.newsgrid.presentation.adverts.plans;

import java.util.ArrayList;
import java.util.List;

import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;

public class NewsAdPositionPlan implements AdPositionPlan {

    @Override
    public int offsetFor(String advert, int shift) {
        // The offsets are constants spaced 4 to 9 rows apart, from 2 for "003" to 42 for "032".
        switch (advert) {
            case "003":
                return 2;
            case "005":
                return 6;
            case "030":
                return 15;
            case "011":
                return 21;
            case "031":
                return 25;
            case "012":
                return 33;
            case "032":
                return 42;


        }
        // Codes outside this plan get -1.
        return -1;
    }

    @Override
    public List<Integer> offsetsFor(int shift) {
        // Seven offsets, in the same slot order as the switch.
        List<Integer> list = new ArrayList<>();
        list.add(offsetFor("003", shift));
        list.add(offsetFor("005", shift));
        list.add(offsetFor("030", shift));
        list.add(offsetFor("011", shift));
        list.add(offsetFor("031", shift));
        list.add(offsetFor("012", shift));
        list.add(offsetFor("032", shift));


        return list;
    }
}

//		- 003 – pozycja 3
//		- 005 – pozycja 7
//		- 030 – pozycja 16
