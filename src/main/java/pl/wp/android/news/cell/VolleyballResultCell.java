/*
 * Turns one Score into a volleyball standings row: the constructor converts each numeric field to
 * text and queues it with its view id, and getLayoutId names the volleyball table layout those ids
 * belong to.
 */
package pl.wp.android.news.cell;

import android.text.Html;

import pl.wp.android.news.R;
import pl.wp.android.news.data.model.sport.results.Score;
import pl.wp.android.tools.components.cell.BaseCell;
import pl.wp.android.tools.components.element.ImageElement;
import pl.wp.android.tools.components.element.TextElement;

public class VolleyballResultCell extends BaseCell {

    public VolleyballResultCell(Score score) {
        addElements(new TextElement(R.id.cell_result_position, "" + score.getPosition()));
        addElements(new ImageElement(R.id.cell_result_position_image, positionBackground(score.getPosition())));
        // The name is parsed as HTML and flattened back to plain text, so entities or tags in the
        // feed are not shown literally.
        addElements(new TextElement(R.id.cell_result_name, Html.fromHtml(score.getName()).toString()));
        addElements(new ImageElement(R.id.cell_result_icon, score.getIcon()));
        addElements(new TextElement(R.id.cell_result_m, "" + score.getGames()));
        // Goals scored and lost are joined into one label, e.g. 25 and 18 give "25 - 18".
        addElements(new TextElement(R.id.cell_result_b, "" + score.getGoals() + " - " + score.getLostGoals()));
        addElements(new TextElement(R.id.cell_result_p, "" + score.getPoints()));
    }

    /**
     * Returns the gray circle whatever the position is.
     */
    private int positionBackground(int position) {

        return R.drawable.background_circle_gray;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_table_result_volleyball;
    }
}
