/*
 * Binds the update prompt cell. The update button gets the cell's click action, and the text shows
 * the localized install message followed by the latest published version in parentheses.
 */
package pl.wp.android.news.newsgrid.view.holder;

import android.view.View;
import android.widget.TextView;

import pl.wp.android.news.R;
import pl.wp.android.news.newsgrid.view.cell.GridCell;
import pl.wp.android.news.newsgrid.view.cell.UpdateCheckerCell;
import pl.wp.android.news.newsgrid.view.listener.ItemClickListener;

public class UpdateCheckerViewHolder extends BaseViewHolder {
    public UpdateCheckerViewHolder(View v, ItemClickListener listener) {
        super(v, listener);
    }

    protected void bindUpdateChecker(UpdateCheckerCell cell) {
        // Both views are looked up again on every bind rather than kept in fields.
        itemView.findViewById(R.id.view_update_checker_button_update).setOnClickListener(cell.getAction());
        TextView tv = (TextView) itemView.findViewById(R.id.view_update_checker_install_new_version_text);

        // Example: for a last published version X, the text is the message followed by " (X).".
        StringBuilder installNewVersion = new StringBuilder(
                itemView.getResources().getString(R.string.update_checker_install_new_version)
        ).append(
                " (").append(cell.getStatus().getLast_published_version()).append(").");

        tv.setText(installNewVersion.toString());
    }

    @Override
    protected void bindItem(GridCell model) {
        bindUpdateChecker((UpdateCheckerCell) model);
    }
}
