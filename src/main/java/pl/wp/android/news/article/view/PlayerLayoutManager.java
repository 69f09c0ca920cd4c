/*
 * Switches an article layout into and out of a player mode in which registered views are hidden
 * and their margins zeroed, then puts them back. Views are registered up front with
 * excludeFromHiding and excludeFromMargins, only views in those maps are touched, and the player
 * and its parent are skipped. Entering saves each changed view's state into the same maps; exiting
 * restores it and posts a scroll back to the player. setScrollView must be called before either
 * mode change.
 */
package pl.wp.android.news.article.view;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

import pl.wp.player.view.WPPlayerView;

public class PlayerLayoutManager {

    /**
     * Keys are the registered views; a null value means registered but not yet hidden.
     */
    private Map<View, ViewState> visibilityStates = new HashMap<>();
    private Map<View, ViewState> marginStates = new HashMap<>();
    private NestedScrollView scrollView;

    private void saveMargins(View view, LinearLayout.LayoutParams layoutParams) {
        ViewState viewState = new ViewState(
                layoutParams.leftMargin, layoutParams.topMargin,
                layoutParams.rightMargin, layoutParams.bottomMargin
        );
        marginStates.put(view, viewState);
    }

    private void restoreVisibility() {
        // A null state restores to VISIBLE, so a registered view that was never hidden, such as
        // the player's parent, is made visible on exit.
        for (View view : visibilityStates.keySet()) {
            ViewState viewState = visibilityStates.get(view);
            int visibility = viewState != null ? viewState.visibility : View.VISIBLE;
            view.setVisibility(visibility);
        }
    }

    private void restoreMargins() {
        for (View view : marginStates.keySet()) {
            ViewState viewState = marginStates.get(view);
            // Views whose margins were never saved keep their current margins.
            if (viewState != null) {
                int top = viewState.top;
                int left = viewState.left;
                int right = viewState.right;
                int bottom = viewState.bottom;
                // The cast needs every registered view to sit in a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                layoutParams.setMargins(left, top, right, bottom);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    private void saveVisibility(View view) {
        visibilityStates.put(view, new ViewState(view.getVisibility()));
    }

    private void hideOtherViews(WPPlayerView playerView) {
        // saveVisibility only replaces values for keys already present, so writing to the map
        // while walking its keys leaves its structure unchanged.
        for (View view : visibilityStates.keySet()) {
            if (view != playerView && view != playerView.getParent()) {
                saveVisibility(view);
                view.setVisibility(View.GONE);
            }
        }
    }

    private void collapseOtherMargins(WPPlayerView playerView) {
        for (View view : marginStates.keySet()) {
            if (view != playerView && view != playerView.getParent()) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
                saveMargins(view, layoutParams);
                layoutParams.setMargins(0, 0, 0, 0);
                view.setLayoutParams(layoutParams);
            }
        }
    }

    private void scrollAfterLayout(WPPlayerView playerView) {
        // Posting delays the scroll until after the layout pass that the restored views and
        // margins trigger, so the tops it reads are current.
        scrollView.setFillViewport(false);
        scrollView.post(ScrollToPlayerRunnable.create(this, playerView));
    }

    public void clear() {
        visibilityStates.clear();
        marginStates.clear();
    }

    public void setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Registers the view with a null state; hideOtherViews then hides it on entry unless it is the
     * player or the player's parent.
     */
    public void excludeFromHiding(View view) {
        visibilityStates.put(view, null);
    }

    public void enterPlayerMode(WPPlayerView playerView) {
        hideOtherViews(playerView);
        collapseOtherMargins(playerView);
        scrollView.setFillViewport(true);
    }

    /**
     * Registers the view with a null state; collapseOtherMargins then zeroes its margins on entry
     * unless it is the player or its parent.
     */
    public void excludeFromMargins(View view) {
        marginStates.put(view, null);
    }

    public void exitPlayerMode(WPPlayerView playerView) {
        restoreVisibility();
        restoreMargins();
        scrollAfterLayout(playerView);
    }

    void scrollToPlayer(WPPlayerView playerView) {
        ViewGroup playerParent = (ViewGroup) playerView.getParent();
        int playerParentTopPos = playerParent.getTop();
        View playerParentParent = (View) playerParent.getParent();
        int playerParentParentTopPos = playerParentParent.getTop();
        // Offset is the parent's top plus the grandparent's top, e.g. 120 and 400 give a scroll to
        // y = 520.
        int scrollY = playerParentParentTopPos + playerParentTopPos;
        scrollView.scrollTo(0, scrollY);
    }

    /**
     * Holds either a visibility or four margins, depending on the constructor; the other fields
     * stay 0.
     */
    private static class ViewState {
        public int visibility;
        public int top, left, right, bottom;

        public ViewState(int visibility) {
            this.visibility = visibility;
        }

        public ViewState(int left, int top, int right, int bottom) {
            this.top = top;
            this.left = left;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
