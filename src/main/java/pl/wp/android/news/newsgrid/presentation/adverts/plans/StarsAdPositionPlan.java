/*
 * Maps each advert slot code of this grid to a fixed zero-based row offset, each one less than its
 * noted position, so "017" at 1 is "pozycja 2".
 */
package pl.wp.android.news.newsgrid.presentation.adverts.plans;

import java.util.ArrayList;
import java.util.List;

import pl.wp.android.news.newsgrid.items.adplan.AdPositionPlan;

public class StarsAdPositionPlan implements AdPositionPlan {

    @Override
    public int offsetFor(String advert, int shift) {
        // The offsets are constants: 1, 5, 9, 20 and 29.
        switch (advert) {
            case "017":
                return 1;
            case "005":
                return 5;
            case "030":
                return 9;
            case "011":
                return 20;
            case "031":
                return 29;
        }
        // Codes outside this plan get -1.
        return -1;
    }

    @Override
    public List<Integer> offsetsFor(int shift) {
        // Five offsets, in the same slot order as the switch.
        List<Integer> list = new ArrayList<>();
        list.add(offsetFor("017", shift));
        list.add(offsetFor("005", shift));
        list.add(offsetFor("030", shift));
        list.add(offsetFor("011", shift));
        list.add(offsetFor("031", shift));


        return list;
    }
}

//		- 017 – pozycja 2
//		- 005 – pozycja 6
//		- 030 – pozycja 10
//		- 011 – pozycja 21
//		- 031 – pozycja 30
