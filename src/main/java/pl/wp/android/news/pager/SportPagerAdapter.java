/*
 * Provides two fixed pages titled "Newsy" and "Wyniki", and any other position gets an empty
 * title. getItem ignores the position, so each page gets a new SportsMenuFragment of the same
 * kind.
 */
package pl.wp.android.news.pager;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import pl.wp.android.news.fragment.sport.SportsMenuFragment;

public class SportPagerAdapter extends FragmentStatePagerAdapter {

  private final long categoryId;

  public SportPagerAdapter(FragmentManager fragmentManager, Long categoryId) {
    super(fragmentManager);
    this.categoryId = categoryId;
  }

  @Override
  public Fragment getItem(int position) {
    return SportsMenuFragment.newInstance();
  }

  @Override
  public CharSequence getPageTitle(int position) {
    String title;
    switch (position) {
      case 0: title = "Newsy"; break;
      case 1: title = "Wyniki"; break;
      default: title = "";
    }
    return title;
  }

  @Override
  public int getCount() {
    return 2;
  }

}
