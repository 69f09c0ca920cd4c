/*
 * Shows a gallery as a ViewPager of fragments, one per Entity, with a description panel, a toolbar
 * slide counter and prev/next buttons. onCreate binds the launch extras and saved state, inflates
 * and binds the views, then builds the adapter and subscribes to the gallery observable that
 * subclasses supply. setGallery stores the entity list that the adapter, the description and
 * removeAdvert share, wires the listeners and opens the starting page. The description panel can
 * be expanded, collapsed or dragged between two heights measured after the first layout, and it
 * can be hidden by toggle or hide calls whose flags suppress fade-in animations.
 */
package pl.wp.android.gallery.activity;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import pl.melnolia.saggitarius.customcomponent.player.NativePlayerController;
import pl.melnolia.saggitarius.customcomponent.player.PlayerError;
import pl.melnolia.saggitarius.customcomponent.player.ReturnType;
import pl.melnolia.saggitarius.customcomponent.player.interfaces.IOnPlayerEventsListener;
import pl.melnolia.saggitarius.statistics.wrapper.PlayerDataWrapper;
import pl.wp.android.R;
import pl.wp.android.gallery.advert.AdvertFragment;
import pl.wp.android.gallery.advert.GalleryItemFragment;
import pl.wp.android.gallery.advert.VideoFragment;
import pl.wp.android.gallery.component.DepthPageTransformer;
import pl.wp.android.gallery.component.LockableScrollView;
import pl.wp.android.gallery.component.OverlayDrawable;
import pl.wp.android.gallery.manager.SwipeGestureListener;
import pl.wp.android.gallery.model.Entity;
import pl.wp.android.gallery.model.EntityAdvert;
import pl.wp.android.gallery.model.IGallery;
import pl.wp.android.tools.core.Logger;
import pl.wp.android.tools.core.ResultCallback;

import pocketknife.BindExtra;
import pocketknife.PocketKnife;
import pocketknife.SaveState;

public abstract class ActivityGallery extends AppCompatActivity implements IOnPlayerEventsListener {

    /**
     * Writes all five extras that the intent binder requires, so an activity started through here
     * passes bindExtras; starting it any other way without them throws in onCreate.
     */
    protected static void start(Context ctx, String categoryId, String galleryId, boolean isSlideshow, int openOnItem, Class<? extends ActivityGallery> cls, int recId) {
        Intent intent = new Intent(ctx, cls);
        intent.putExtra("BUNDLE_CATEGORY_ID", categoryId);
        intent.putExtra("BUNDLE_GALLERY_ID", galleryId);
        intent.putExtra("BUNDLE_IS_SLIDESHOW", isSlideshow);
        intent.putExtra("BUNDLE_OPEN_ON_ITEM", openOnItem);
        intent.putExtra("REKID", recId);
        ctx.startActivity(intent);
    }


    /**
     * Bound from the intent and also saved in instance state. Because restore runs after bind in
     * onCreate, a saved value wins over the intent's on recreation.
     */
    @BindExtra("REKID")
    @SaveState
    protected int mRekId;
    @BindExtra("BUNDLE_GALLERY_ID")
    String mGalleryId;
    @BindExtra("BUNDLE_CATEGORY_ID")
    String mCategoryId;
    @BindExtra("BUNDLE_IS_SLIDESHOW")
    boolean mSlideshow;
    @BindExtra("BUNDLE_OPEN_ON_ITEM")
    @SaveState
    int mOpenOnItem;
    /**
     * Not an extra. It is updated on every page selection and persisted so onRestoreInstanceState
     * can reopen the same page.
     */
    @SaveState
    int mSelectedIndex;

    /**
     * Created in setupAdapter and set on the pager; removeAdvert calls it directly, while other
     * code reaches it through pager.getAdapter().
     */
    protected GalleryPagerAdapter adapter;
    private LinearLayout descriptionWrapper;
    private ViewPager pager;
    private TextView titleView;
    private TextView subtitleView;
    private TextView authorView;
    private ImageButton leftButton;
    private ImageButton rightButton;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private LockableScrollView scrollView;
    private LinearLayout expandButton;
    private TextView expandTitle;
    private ImageView expandIcon;
    /**
     * True while the user has hidden the panel with toggleDescription. It suppresses fade-ins in
     * updateDescription, updateExpandLabel and setDescriptionHidden, and onPageSelected clears it.
     */
    private boolean descriptionToggled;

    private boolean expanded = false;
    /**
     * Tracks the last value passed to setDescriptionHidden so repeated calls with the same value
     * do not re-run the fade; a page change resets it to false.
     */
    private boolean descriptionHidden = false;

    protected Logger logger = Logger.forTag(getClass().getSimpleName());
    /**
     * Null until setGallery stores a gallery's list. The adapter, updateDescription and
     * removeAdvert all read this same list, and removeAdvert mutates it in place.
     */
    private List<Entity> entities;
    /**
     * Both heights stay 0 until the runnable posted in onCreate measures the panel after layout.
     */
    private int collapsedHeight;
    private int expandedHeight;

    /**
     * Fades the view from fully transparent to opaque over 500 ms. fillAfter decides whether the
     * end state sticks after the animation finishes.
     */
    private void startFadeInAnimation(View v, final boolean fillAfter) {
        logger.debug("XXX", "startFadeInAnimation " + v.toString());
        Animation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(500);
        fadeIn.setFillAfter(fillAfter);
        v.startAnimation(fadeIn);
    }

    
    /**
     * Does nothing while entities is null. The counter uses the pager's current item, not the
     * position passed to onPageSelected. The panel content is shown only for slideshows outside
     * landscape and only when the current entity has a description; otherwise the whole panel is
     * GONE.
     */
    private void updateDescription(final List<Entity> entities) {
        if (entities != null) {
            int position = pager.getCurrentItem();
            // Turns the zero-based pager index into a one-based count, e.g. item 0 of 12 pages
            // shows 1 and 12.
            setToolbarTitle("Slajd " + (position + 1) + " z " + pager.getAdapter().getCount());
            // An orientation change reaches here again through onConfigurationChanged, so rotating
            // to landscape hides the panel and rotating back shows it.
            if (isSlideshow() && (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)) {

                String desc = entities.get(position).getDescription();
                if (desc == null) {
                    descriptionWrapper.setVisibility(View.GONE);
                } else {
                    descriptionWrapper.setVisibility(View.VISIBLE);
                    if (titleView != null) {
                        titleView.setText(nullToEmpty(entities.get(position).getTitle()));
                        // While the user has toggled the panel away, texts still change but
                        // without fading in, so nothing flashes through the hidden panel.
                        if (!descriptionToggled) {
                            startFadeInAnimation(titleView, false);
                        }
                    }
                    if (subtitleView != null) {
                        subtitleView.setText(Html.fromHtml(nullToEmpty(desc)));
                        if (!descriptionToggled) {
                            startFadeInAnimation(subtitleView, false);
                        }
                        // short texts need no expand button
                        if (subtitleView.getLineCount() + titleView.getLineCount() <= 5) {
                            if (!descriptionToggled) {
                                startFadeOutAnimation(expandButton, false);
                            }
                            expandButton.setVisibility(View.INVISIBLE);
                        } else {
                            expandButton.setVisibility(View.VISIBLE);
                            if (!descriptionToggled) {
                                startFadeInAnimation(expandButton, false);
                            }
                        }
                    }

                    // Each new slide starts at the top of its text. Scrolling inside the text is
                    // allowed only in the expanded state, where the panel is tall enough to need
                    // it.
                    if (scrollView != null) {
                        scrollView.scrollTo(0, 0);
                        if (expanded) {
                            scrollView.setScrollingEnabled(true);
                        } else {
                            scrollView.setScrollingEnabled(false);
                        }
                    }
                    if (authorView != null) {
                        String author = entities.get(pager.getCurrentItem()).getAuthor();
                        // A null or empty author makes the view INVISIBLE, so it still takes its
                        // space; the next author shows again.
                        if (author != null && author.length() > 0 && !author.equals("")) {
                            authorView.setVisibility(View.VISIBLE);
                            authorView.setText(author);
                            if (!descriptionToggled) {
                                startFadeInAnimation(authorView, false);
                            }
                        } else {
                            authorView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            } else {
                descriptionWrapper.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Used so setText and Html.fromHtml always receive a non-null string.
     */
    private String nullToEmpty(String desc) {
        return desc == null ? "" : desc;
    }

    /**
     * With a null gallery, the gallery is requested (cached data allowed) and the list and
     * description are refreshed in the callback, only for a non-null result. With a given gallery,
     * the list is used at once. In both cases the listeners are installed and the pager jumps to
     * getOpenOnItem before any asynchronous result arrives.
     */
    void setGallery(IGallery gallery) {
        if (gallery == null) {
            // requestGallery returns a request id, which is not kept here.
            requestGallery(new ResultCallback<IGallery>() {

                @Override
                public void onResult(long requestId, IGallery result, boolean partial) {
                    if (result != null) {
                        entities = result.getEntities();
                        pager.getAdapter().notifyDataSetChanged();
                        updateDescription(entities);
                    }
                }
            }, getCategoryId(), getGalleryId(), true);
        } else {
            entities = gallery.getEntities();
            pager.getAdapter().notifyDataSetChanged();
            // Posted rather than called directly so the description update runs after the pager
            // has handled the data change, since updateDescription reads the pager's current item
            // and count.
            pager.post(new Runnable() {
                @Override
                public void run() {
                    updateDescription(entities);
                }
            });
        }

        // Keeps one page on each side of the current one alive, so neighbouring fragments are
        // ready before a swipe.
        pager.setOffscreenPageLimit(1);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves back only when a previous page exists, so the first page ignores the left
                // button.
                if (pager.getCurrentItem() - 1 >= 0) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1, true);
                }
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager.getCurrentItem() + 1 <= pager.getAdapter().getCount()) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1);
                }
            }
        });
        // Touches on the description panel go to touchListener, which resizes the panel while
        // dragging and snaps it on release.
        final SwipeGestureListener l = new SwipeGestureListener(this, touchListener);
        descriptionWrapper.setOnTouchListener(l);
        if (expandButton != null) {
            expandButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (expanded) {
                        collapseDescription();
                    } else {
                        expandDescription();
                    }
                    // Reports the new state after expand or collapse has flipped the expanded
                    // flag.
                    onDescriptionToggled(expanded);
                }
            });
        }
        // setOnPageChangeListener replaces any earlier listener, so calling setGallery again
        // installs one listener, not two.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
                logger.debug("onPagescrollStateChanged: " + state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A new page always starts with the panel not hidden and, after the steps below,
                // not toggled either.
                descriptionHidden = false;
                mSelectedIndex = position;
                updateDescription(entities);
                if (expanded) {
                    collapseDescription();
                } else if (descriptionToggled) {
                    // If the user had toggled the panel away, the new page brings it back with a
                    // sticky fade-in; an expanded panel is instead collapsed.
                    startFadeInAnimation(descriptionWrapper, true);
                }
                descriptionToggled = false;
                // The bounds check keeps a position beyond the list, or a missing list, from
                // throwing; subclasses then receive a null type.
                Entity.Type ct = (entities != null && position < entities.size()) ? entities.get(position).getType() : null;
                onEntityChanged(position, ct);
            }
        });
        // Applies the starting page from the intent, or the restored page after recreation,
        // because onRestoreInstanceState copies mSelectedIndex into mOpenOnItem.
        pager.setCurrentItem(getOpenOnItem());

    }

    private void startFadeOutAnimation(View v, final boolean fillAfter) {
        logger.debug("XXX", "startFadeOutAnimation " + v.toString());
        Animation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(500);
        fadeOut.setFillAfter(fillAfter);
        v.startAnimation(fadeOut);
    }

    /**
     * true selects the STR_GALLERY_EXPAND label and false the STR_GALLERY_WRAP label. The fade-in
     * is skipped while the panel is toggled away.
     */
    private void updateExpandLabel(boolean expand) {

        if (expand) {
            expandTitle.setText(this.getString(R.string.STR_GALLERY_EXPAND));
        } else {
            expandTitle.setText(this.getString(R.string.STR_GALLERY_WRAP));
        }
        if (!descriptionToggled) {
            startFadeInAnimation(expandTitle, false);
        }
    }

    /**
     * Enables inner scrolling first, then animates from the current layout height to
     * expandedHeight; the flag is set right away, not when the animation ends.
     */
    private void expandDescription() {
        scrollView.setScrollingEnabled(true);
        descriptionWrapper.startAnimation(new ExpandAnimation(descriptionWrapper, expandedHeight, true));
        expanded = true;
    }


    /**
     * Turns inner scrolling off and animates back to collapsedHeight measured after the first
     * layout.
     */
    private void collapseDescription() {
        scrollView.setScrollingEnabled(false);
        descriptionWrapper.startAnimation(new ExpandAnimation(descriptionWrapper, collapsedHeight, false));
        expanded = false;
    }

    /**
     * Implementations deliver the gallery to the callback; setGallery uses it when called with
     * null.
     */
    public abstract long requestGallery(ResultCallback<IGallery> callback, String category, String gallery, boolean allowCached);

    public abstract rx.Observable<IGallery> createGalleryObservable(String category, String gallery);

    /**
     * Called on every page selection with the new position and that entity's type, or null if the
     * position lies outside the list.
     */
    protected abstract void onEntityChanged(int position, Entity.Type entityType);

    public abstract void setupToolbar(Toolbar toolbar, final android.support.v7.app.ActionBar actionBar);

    /**
     * Prefers the custom title view inside the toolbar; it falls back to the toolbar's own title
     * and does nothing if neither exists.
     */
    protected void setToolbarTitle(String title) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        } else if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    /**
     * Removes the advert from the shared list and notifies the adapter; because getItemPosition
     * returns POSITION_NONE, the pager rebuilds its pages. Then the counter and description are
     * refreshed.
     */
    public void removeAdvert(EntityAdvert entityAdvert) {
        if (entities != null) {
            entities.remove(entityAdvert);
            adapter.notifyDataSetChanged();
            updateDescription(entities);
        }
    }

    protected abstract void onDescriptionToggled(boolean expanded);

    /**
     * The flag is updated even when the panel is not visible or is toggled away; in those cases
     * only the fade is skipped.
     */
    public void setDescriptionHidden(boolean hidden) {
        if (descriptionHidden != hidden) {
            descriptionHidden = hidden;
            if ((descriptionWrapper.getVisibility() == View.VISIBLE) && !descriptionToggled) {
                if (hidden) {
                    startFadeOutAnimation(descriptionWrapper, true);
                } else {
                    startFadeInAnimation(descriptionWrapper, true);
                }
            }
        }
        
    }

    /**
     * Only a false argument acts: it flips descriptionToggled and fades the whole panel out or
     * back in with sticky end states; a true argument changes nothing.
     */
    public void toggleDescription(boolean animated) {
        if (!animated) {
            descriptionToggled = !descriptionToggled;
            if (descriptionToggled) {
                startFadeOutAnimation(descriptionWrapper, true);
            } else {
                startFadeInAnimation(descriptionWrapper, true);
            }
        }
    }

    public int getLayoutId() {
        return R.layout.activity_gallery;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public String getGalleryId() {
        return mGalleryId;
    }

    public boolean isSlideshow() {
        return mSlideshow;
    }

    public int getOpenOnItem() {
        return mOpenOnItem;
    }

    @Override
    public void onAdvertDisplayed(NativePlayerController arg0, ReturnType arg1) {

    }

    @Override
    public void onCompleted(NativePlayerController arg0) {

    }

    /**
     * Re-evaluates the panel for the new orientation; landscape hides it in updateDescription.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateDescription(entities);
    }

    /**
     * The order matters. Extras are bound before saved state is restored so saved values win.
     * Views are bound before setupAdapter, which needs the pager. Views are also bound before the
     * heights are measured on the posted runnable.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws IllegalStateException if any of the five required extras is missing.
        PocketKnife.bindExtras(this);
        PocketKnife.restoreInstanceState(this, savedInstanceState);
        setContentView(getLayoutId());
        bindViews();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            final android.support.v7.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                setupToolbar(toolbar, actionBar);
            }
            toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        }
        // The adapter starts with a count of 0 because entities is still null; pages appear once a
        // gallery is set.
        setupAdapter();
        // heights are known only after the first layout pass
        descriptionWrapper.post(new Runnable() {
            @Override
            public void run() {
                collapsedHeight = descriptionWrapper.getHeight();
                // Expanded is a fixed 300 pixels taller than the measured collapsed height, e.g.
                // 240 collapsed gives 540 expanded.
                expandedHeight = collapsedHeight + 300;
            }
        });
        
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_gallery, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onEmptyVastLoaded(NativePlayerController arg0) {

    }

    @Override
    public void onError(NativePlayerController arg0, PlayerError arg1,
            Exception arg2) {

    }

    /**
     * Fullscreen video forces landscape, which also hides the description through
     * onConfigurationChanged. Leaving fullscreen hands orientation back to the sensor.
     */
    @Override
    public void onFullscreen(NativePlayerController arg0, boolean arg1) {
        this.setRequestedOrientation(arg1 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public void onMaterialFirstPlay(NativePlayerController arg0,
            PlayerDataWrapper arg1) {

    }

    @Override
    public void onMoreInfoOpened(NativePlayerController arg0, boolean arg1) {

    }

    /**
     * The toolbar's home/up item behaves like the back key; every other item goes to the default
     * handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    public void onPause(NativePlayerController arg0) {

    }

    @Override
    public void onPlay(NativePlayerController arg0) {

    }

    @Override
    public void onPlaybackQueueFinished(NativePlayerController arg0) {

    }

    @Override
    public void onQualityChanged(NativePlayerController arg0, boolean arg1) {

    }

    @Override
    public void onRefreshedPlayingTime(NativePlayerController controller,
            int timeElapsedSinceStart, int timeSinceLastEvent) {

    }

    /**
     * mSelectedIndex was already restored in onCreate; copying it into mOpenOnItem makes any later
     * setGallery open the same page, and the pager is moved there immediately without animation.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mOpenOnItem = mSelectedIndex;
            pager.setCurrentItem(mSelectedIndex, false);
            pager.getAdapter().notifyDataSetChanged();
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores mRekId, mOpenOnItem and mSelectedIndex, which restoreInstanceState in onCreate
        // then requires on recreation.
        PocketKnife.saveInstanceState(this, outState);
    }

    @Override
    public void onSeek(NativePlayerController controller, int arg1) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // A new OverlayDrawable replaces the panel background on every focus change, whether focus
        // is gained or lost.
        descriptionWrapper.setBackgroundDrawable(new OverlayDrawable(descriptionWrapper));
    }

    /**
     * Requires the layout from getLayoutId; the pager is dereferenced here, so a layout without it
     * fails immediately.
     */
    public void bindViews() {
        descriptionWrapper = (LinearLayout) findViewById(R.id.layout_activity_gallery_description_wrapper);
        leftButton = (ImageButton) findViewById(R.id.layout_activity_gallery_button_left);
        rightButton = (ImageButton) findViewById(R.id.layout_activity_gallery_button_right);
        pager = (ViewPager) findViewById(R.id.layout_gallery_pager);
        // true draws pages in reverse order, which the depth transformer relies on to stack the
        // outgoing page.
        pager.setPageTransformer(true, new DepthPageTransformer());
        titleView = (TextView) findViewById(R.id.layout_activity_gallery_text_title);
        subtitleView = (TextView) findViewById(R.id.layout_activity_gallery_text_subtitle);
        authorView = (TextView) findViewById(R.id.layout_activity_gallery_text_author);
        scrollView = (LockableScrollView) findViewById(R.id.layout_activity_gallery_text_subtitle_wrapper);
        expandButton = (LinearLayout) findViewById(R.id.layout_activity_gallery_button_expand);
        expandTitle = (TextView) findViewById(R.id.layout_activity_gallery_button_expand_title);
        expandIcon = (ImageView) findViewById(R.id.layout_activity_gallery_button_expand_icon);
    }

    // dragging the description resizes it between the collapsed and expanded height
    private SwipeGestureListener.SwipeListener touchListener = new SwipeGestureListener.SwipeListener() {
        @Override
        public boolean onSwipe(SwipeGestureListener.SwipeDirection direction, float velocity) {
            return false;

        }

        @Override
        public boolean onScroll(SwipeGestureListener.ScrollAxis axis, float diff) {
            // Drag height is measured from the resting height of the current state and clamped to
            // the collapsed–expanded range, e.g. collapsed 240, expanded 540, not expanded, diff
            // −120 gives 360.
            float height = expanded ? expandedHeight : collapsedHeight;
            if (axis == SwipeGestureListener.ScrollAxis.VERTICAL) {
                height -= diff;
            }
            if (height > expandedHeight) {
                height = expandedHeight;
            }
            if (height < collapsedHeight) {
                height = collapsedHeight;
            }
            descriptionWrapper.getLayoutParams().height = (int) height;
            descriptionWrapper.requestLayout();
            // Only vertical drags are consumed; horizontal ones still reach other handlers, such
            // as the pager swipe.
            return axis == SwipeGestureListener.ScrollAxis.VERTICAL;
        }

        @Override
        public void onSwipeEnd() {
            // Snaps to the nearer height, e.g. with 240 and 540 a release at 420 is 120 from
            // expanded and 180 from collapsed, so it expands.
            float height = descriptionWrapper.getLayoutParams().height;
            if (expandedHeight - height < height - collapsedHeight) {
                expandDescription();
            } else {
                collapseDescription();
            }
        }

    };

    /**
     * Animates a view's layout height from its value at construction to targetHeight over 500 ms,
     * decelerating. While it runs it disables the expand button, rotates the arrow icon and
     * updates the label.
     */
    public class ExpandAnimation extends Animation {
        private final int targetHeight;
        private final View view;
        private final int startHeight;
        private boolean expanding;

        public ExpandAnimation(View view, int targetHeight, boolean expanding) {
            this.view = view;
            this.targetHeight = targetHeight;
            // Reads the layout params height, which is the dragged value after a swipe, or
            // whatever the layout set, such as MATCH_PARENT or WRAP_CONTENT, which are negative.
            this.startHeight = view.getLayoutParams().height;
            this.expanding = expanding;
            this.setDuration(500);
            this.setInterpolator(new DecelerateInterpolator());
            setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    expandButton.setEnabled(false);
                    // Expanding rotates the icon 0→180 degrees and collapsing rotates it back,
                    // both around its centre, and both stay in place after finishing.
                    if (ExpandAnimation.this.expanding) {
                        RotateAnimation anim = new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        anim.setDuration(500);
                        anim.setFillAfter(true);
                        expandIcon.startAnimation(anim);
                    } else {
                        RotateAnimation anim = new RotateAnimation(180.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        anim.setDuration(500);
                        anim.setFillAfter(true);
                        expandIcon.startAnimation(anim);
                    }

                    // The animation starts on the next frame, after expandDescription or
                    // collapseDescription has already flipped expanded. So expanding passes false,
                    // showing STR_GALLERY_WRAP, and collapsing passes true.
                    updateExpandLabel(!expanded);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    expandButton.setEnabled(true);
                }
            });
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Linear blend of the two heights by interpolated time, e.g. start 240, target 540 at
            // 0.5 gives 390.
            int newHeight = (int) ((1.0f - interpolatedTime) * startHeight + targetHeight * interpolatedTime);
            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return false;
        }


    }

    /**
     * Must run after bindViews, since it uses the pager. The observable's results are filtered and
     * then delivered on the main thread, because the view updates that follow must run there.
     */
    public void setupAdapter() {
        adapter = new GalleryPagerAdapter(getFragmentManager());
        pager.setAdapter(adapter);

        createGalleryObservable(getCategoryId(), getGalleryId())
                .filter(EntityListGallery.getInstance())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(GalleryUpdater.create(this), ErrorPrinter.getInstance());
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }


    /**
     * Builds a fragment per entity by type, reports 0 pages while no list is set and remembers the
     * fragment currently shown.
     */
    public class GalleryPagerAdapter extends android.support.v13.app.FragmentPagerAdapter {

        private Fragment currentFragment;

        public GalleryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public Fragment getItem(int position) {
            // Assumes the list is set; ViewPager asks for items only below getCount, which is 0
            // while entities is null.
            final Entity entity = entities.get(position);
            final Fragment fragment;
            switch (entity.getType()) {
                case advert:
                    fragment = AdvertFragment.newInstance((EntityAdvert) entity);
                    break;
                case video:
                    fragment = VideoFragment.newInstance(entity, mRekId);
                    break;
                default:
                    fragment = GalleryItemFragment.newInstance(entity);
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return entities == null ? 0 : entities.size();
        }

        @Override
        public long getItemId(int position) {
            // The entity's hash code serves as the item id, so pages are identified by entity
            // rather than by position after removals.
            return entities.get(position).hashCode();
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed, so each notifyDataSetChanged recreates all pages,
            // including after removeAdvert.
            return POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {

            // Records the fragment that the pager reports as primary, which getCurrentFragment
            // then returns.
            if (getCurrentFragment() != object) {
                currentFragment = (Fragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }
    }
}
