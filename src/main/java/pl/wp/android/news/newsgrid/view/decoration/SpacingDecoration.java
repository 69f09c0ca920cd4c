/*
 * Gives every grid item an equal inset of half the configured spacing on each side, so neighbours
 * end up a full spacing apart; big article and currency cells, fake ones included, get negative
 * side offsets instead, widening them past the normal inset.
 */
package pl.wp.android.news.newsgrid.view.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import pl.wp.android.news.newsgrid.view.cell.GridCell;

/**
 * Recycler view item decoration for uniform spacing between cells in grid.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingDecoration(int fullSpacing) {
        this.spacing = fullSpacing / 2;
    }

    /**
     * Guards the values() lookup below against view types outside CellType, such as negative ones.
     */
    private boolean isValidType(int type) {
        return type >= 0 && type < GridCell.CellType.values().length;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        //settings margin from view
        parent.setClipToPadding(false);
        outRect.set(spacing, spacing, spacing, spacing);

        int position = parent.getChildAdapterPosition(view);
        int type = parent.getAdapter().getItemViewType(position);

        if (isValidType(type)) {

            //negative side offsets for big and currency cells
            switch (GridCell.CellType.values()[type]) {
                case ARTICLE_BIG:
                case ARTICLE_BIG_FAKE:
                case CURRENCY:
                case CURRENCY_FAKE:
                    // With full spacing 16, spacing is 8 and each side becomes -16, pulling the
                    // item outward by the full spacing.
                    outRect.left = spacing * -2;
                    outRect.right = spacing * -2;
                    break;
            }
        }
    }
}
