/*
 * Provides one page per ECategoryFinances value, in declaration order, each a FragmentFinances
 * built from its position. Titles come from the same values. getCount uses the same length, so the
 * empty title only covers positions outside it.
 */
package pl.wp.android.news.pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import pl.wp.android.news.data.model.ECategoryFinances;
import pl.wp.android.news.fragment.finances.FragmentFinances;

public class FinancesPagerAdapter extends FragmentStatePagerAdapter {

    private final long categoryId;

    public FinancesPagerAdapter(FragmentManager fragmentManager, Long categoryId) {
        super(fragmentManager);
        this.categoryId = categoryId;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFinances.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        final String title;
        if (position >= 0 && position < ECategoryFinances.values().length) {
            title = ECategoryFinances.values()[position].getName();
        } else {
            title = "";
        }
        return title;
    }

    @Override
    public int getCount() {
        return ECategoryFinances.values().length;
    }
}
