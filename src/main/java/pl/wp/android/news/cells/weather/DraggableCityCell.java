/*
 * Builds a city row in an editable favourites list, showing the name plus either a delete icon or
 * a reorder icon. Tapping delete opens a confirm dialog; confirming fades the bound row out, then
 * asks the CityRemover to drop the city, closes the dialog and restores the view. The fade targets
 * rootView, which bind stores, so the delete path relies on bind having run for this cell first.
 */
package pl.wp.android.news.cells.weather;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;

import me.drakeet.materialdialog.MaterialDialog;
import pl.wp.android.news.R;
import pl.wp.android.news.data.model.weather.WeatherCity;
import pl.wp.android.tools.components.cell.Cell;
import pl.wp.android.tools.components.CellContext;
import pl.wp.android.tools.components.cell.BaseCell;
import pl.wp.android.tools.components.element.ImageElement;
import pl.wp.android.tools.components.element.TextElement;

public class DraggableCityCell extends BaseCell {
    /**
     * Last view returned by bind; the delete animation fades this view.
     */
    private View rootView;

    /**
     * Callback that removes the city from the favourites once deletion is confirmed and the fade
     * has finished.
     */
    public interface CityRemover {
        void removeCity(WeatherCity city);
    }

    public DraggableCityCell(WeatherCity city, boolean showDeleteIcon, final CityRemover remover) {
        setData(city);
        addElements(new TextElement(R.id.cell_weather_drag_city, city.getName()));
        if (showDeleteIcon) {
            addElements(new ImageElement(R.id.cell_weather_favourites_icon, R.drawable.ico_delete)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final MaterialDialog dialog = new MaterialDialog(v.getContext());
                            dialog.setTitle("Usuń miasto z ulubionych");
                            dialog.setPositiveButton("USUŃ", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Fades alpha to 0 over 300 ms before anything is removed.
                                    final ObjectAnimator animator = ObjectAnimator.ofFloat(rootView, View.ALPHA, 0);
                                    animator.setDuration(300);
                                    // Transient state keeps the list from recycling the view while
                                    // the fade runs; the flag is cleared in onAnimationEnd.
                                    rootView.setHasTransientState(true);
                                    animator.addListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // The city is read from this cell's data at the end of
                                            // the fade, not captured from the constructor
                                            // argument.
                                            remover.removeCity((WeatherCity) DraggableCityCell.this.getData());
                                            dialog.dismiss();
                                            // The animator's target is the view captured when the
                                            // fade started, even if bind reassigns rootView
                                            // meanwhile; alpha goes back to 1 so the view shows
                                            // normally when it is reused.
                                            View animated = (View) animator.getTarget();
                                            animated.setHasTransientState(false);
                                            animated.setAlpha(1f);
                                        }
                                    });
                                    animator.start();
                                }
                            });
                            dialog.setNegativeButton("ANULUJ", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }));
        } else {
            // Without the delete icon, the same image slot shows a reorder marker and has no click
            // handler.
            addElements(new ImageElement(R.id.cell_weather_favourites_icon, R.drawable.change_order));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_weather_drag;
    }

    @Override
    public View bind(View convertView, LayoutInflater inflater, CellContext cell) {
        rootView = super.bind(convertView, inflater, cell);

        return rootView;
    }
}
