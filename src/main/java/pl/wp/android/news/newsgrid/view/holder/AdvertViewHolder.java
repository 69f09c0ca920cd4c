/*
 * Shows an advert cell by moving the cell's advert view into this holder's container on each bind.
 * The container is cleared first, and the advert view is taken out of any parent it still has, so
 * the same advert view can move between holders.
 */
package pl.wp.android.news.newsgrid.view.holder;

import android.view.View;
import android.view.ViewGroup;

import pl.wp.android.news.R;
import pl.wp.android.news.newsgrid.view.cell.AdvertCell;
import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;

public class AdvertViewHolder extends BaseViewHolder {
    private ViewGroup advertContainer;

    public AdvertViewHolder(View itemView, ItemClickListener listener) {
        super(itemView, listener);
        advertContainer = (ViewGroup) itemView.findViewById(R.id.view_holder_news_grid_advert_layout);
    }

    protected void renderAdvert(AdvertCell model) {
        advertContainer.removeAllViews();

        // With no advert view on the cell, the container simply stays empty after the clear.
        if (model.getView() != null) {
            View adsView = model.getView().getView();

            // Android refuses to add a view that already has a parent, so it is detached first.
            if (adsView.getParent() != null)
                ((ViewGroup) adsView.getParent()).removeView(adsView);

            advertContainer.addView(adsView);
        }
    }

    @Override
    protected void bindItem(GridCell model) {
        AdvertCell cell = (AdvertCell) model;
        renderAdvert(cell);
    }
}
