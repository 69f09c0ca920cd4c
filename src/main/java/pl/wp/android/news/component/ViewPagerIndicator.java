/*
 * setViewPager takes over the pager's page-change listener and builds one TextView per page title.
 * refresh has to be called again whenever the adapter's pages change, since nothing here watches
 * the adapter. currentItem and currentQueue are the only state that mark reads; mark restyles
 * every title and scrolls the selected one toward the centre. Taps go through setCurrentItem and
 * swipes arrive through onPageSelected, so both keep currentItem in step with the pager.
 */
package pl.wp.android.news.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.wp.android.news.R;

/**
 * A scrolling strip of the pager's page titles (the queue numbers). The page shown has a coloured
 * background, the current queue is bold in the queue colour, and a tap on a title opens its page.
 * It listens to the pager's page changes itself and hands them on to its own listener.
 */
public class ViewPagerIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout strip;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener listener;
    private int currentItem = 0;
    /**
     * -1 matches no title, so no title is shown as the queue until setCurrentQueue is called.
     */
    private int currentQueue = -1;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // This replaces whatever listener the pager had; other listeners should register through
        // this class's setOnPageChangeListener.
        pager.setOnPageChangeListener(this);
        refresh();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the titles from the pager's adapter.
     */
    public void refresh() {
        strip.removeAllViews();
        // With no pager or no adapter the strip is left empty.
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = getResources().getDimensionPixelSize(R.dimen.DIM_INDICATOR_PADDING);
        for (int i = 0; i < count; i++) {
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setGravity(Gravity.CENTER);
            title.setPadding(padding, 0, padding, 0);
            // Each title's click listener keeps its own index in this final copy.
            final int position = i;
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
            strip.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        mark();
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        if (pager != null) {
            pager.setCurrentItem(item);
        }
        mark();
    }

    public void setCurrentQueue(int queue) {
        currentQueue = queue;
        mark();
    }

    private void mark() {
        for (int i = 0; i < strip.getChildCount(); i++) {
            // The cast holds because refresh adds only TextViews.
            TextView title = (TextView) strip.getChildAt(i);
            title.setSelected(i == currentItem);
            title.setBackgroundColor(i == currentItem ? ContextCompat.getColor(getContext(), R.color.sport_indicator_selected) : Color.TRANSPARENT);
            // The current page wins over the queue: white on the selected background, else the
            // queue colour, else black; bold marks the queue whether or not it is current.
            title.setTextColor(ContextCompat.getColor(getContext(), i == currentItem ? R.color.white
                    : i == currentQueue ? R.color.sport_indicator_queue : R.color.black));
            title.setTypeface(null, i == currentQueue ? Typeface.BOLD : Typeface.NORMAL);
        }
        // getChildAt gives null when currentItem is past the last title, as before refresh, and
        // then nothing is scrolled.
        final View selected = strip.getChildAt(currentItem);
        if (selected != null) {
            // Posted so the title's left and width are read after layout; the scroll centres the
            // title: left 300, width 100 and view 400 scroll to 150.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
                }
            });
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Swipes update currentItem here before the caller's listener hears of them.
        currentItem = position;
        mark();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
