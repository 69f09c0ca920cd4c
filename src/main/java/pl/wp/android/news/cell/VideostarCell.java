/*
 * Builds a recommended TV programme row with a play or info icon, name, time text, description and
 * station logo, then stores the programme through setData.
 */
package pl.wp.android.news.cell;

import pl.wp.android.news.R;
import pl.wp.android.news.data.model.tv.TvProgramRecommended;
import pl.wp.android.tools.components.element.ImageElement;
import pl.wp.android.tools.components.element.TextElement;
import pl.wp.android.tools.components.cell.BaseCell;
import pl.wp.android.tools.core.BackendUrl;

public class VideostarCell extends BaseCell {

    public VideostarCell(TvProgramRecommended tvShow) {

        long ts = tvShow.getCurrentTimestamp();
        // videoStart is false only when the current timestamp lies strictly between the
        // programme's start and end timestamps.
        boolean videoStart = !(ts > tvShow.getTs() && ts < tvShow.getendTimeStamp());
        // Inside that window and with a non-zero getVsCid the row gets the play icon and the
        // programme is marked with setIsVideostar(true); otherwise the info icon is used.
        if (!videoStart && tvShow.getVsCid() != 0) {
            addElements(new ImageElement(R.id.cell_dialog_videostar_play, R.drawable.ico_videostar_play));
            tvShow.setIsVideostar(true);
        } else {
            addElements(new ImageElement(R.id.cell_dialog_videostar_play, R.drawable.ico_tv_info));
        }

        addElements(new TextElement(R.id.cell_dialog_videostar_title, tvShow.getName()));
        addElements(new TextElement(R.id.cell_dialog_videostar_time, tvShow.getTimeOfProgram()));
        addElements(new TextElement(R.id.cell_dialog_videostar_description, tvShow.getDesc()));
        // The logo URL is the BackendUrl.of base, then the getCid value, then ".png".
        String logoUrl = BackendUrl.of("http://images.example/a/i/programtv/mobile/stations/") + tvShow.getCid() + ".png";
        addElements(new ImageElement(R.id.cell_dialog_videostar_station_logo,logoUrl));
        setData(tvShow);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cell_dialog_videostar;
    }



}
