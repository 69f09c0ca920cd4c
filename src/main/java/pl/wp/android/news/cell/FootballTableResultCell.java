/*
 * Builds one football standings row from a Score and colours the position circle by
 * league-specific zones. The league and team count are stored before any element is created
 * because getPositionBackground reads them during construction.
 */
package pl.wp.android.news.cell;

import android.text.Html;

import pl.wp.android.news.R;
import pl.wp.android.news.data.model.sport.EnumLeague;
import pl.wp.android.news.data.model.sport.results.Score;
import pl.wp.android.tools.components.element.ImageElement;
import pl.wp.android.tools.components.element.TextElement;
import pl.wp.android.tools.components.cell.BaseCell;

public class FootballTableResultCell extends BaseCell {

	private EnumLeague league;
	private int teamCount;
	
	public FootballTableResultCell(final Score data, final EnumLeague league, final int teamCount) {
		this.league = league;
		this.teamCount = teamCount;
		addElements(new TextElement(R.id.cell_result_position, ""+data.getPosition()));
		addElements(new ImageElement(R.id.cell_result_position_image, getPositionBackground(data.getPosition())));
		addElements(new TextElement(R.id.cell_result_name, Html.fromHtml(data.getName()).toString()));
		addElements(new ImageElement(R.id.cell_result_icon, data.getIcon()));
		addElements(new TextElement(R.id.cell_result_m, ""+data.getGames()));
		// Goals for and against form one string, e.g. 30 and 12 give "30 - 12".
		addElements(new TextElement(R.id.cell_result_b, data.getGoals()+" - "+data.getLostGoals()));
		addElements(new TextElement(R.id.cell_result_p, ""+data.getPoints()));
	}

	@Override
	public int getLayoutId() {
		return R.layout.cell_table_result_football;
	}

	/**
	 * Zones are tested top-down and the first match wins, so with a small teamCount a top position
	 * keeps its top colour, e.g. pl with 4 teams gives position 2 green, not red. Positions
	 * outside every zone, and leagues without a case, fall through to gray. A null league makes
	 * the switch throw a NullPointerException.
	 */
	private int getPositionBackground(int pos) {
		switch (league) {
		// pl with 16 teams: 1-2 green, 13 light red, 14-16 red.
		case pl:
			if (pos < 3) return R.drawable.background_circle_green;
			if (pos > teamCount - 3) return R.drawable.background_circle_red;
			if (pos == teamCount - 3) return R.drawable.background_circle_light_red;
			break;
		// en with 20 teams: 1-3 blue, 4 light blue, 5 yellow, 18-20 red.
		case en:
			if (pos < 4) return R.drawable.background_circle_blue;
			switch (pos) {
			case 4:
				return R.drawable.background_circle_light_blue;
			case 5:
				return R.drawable.background_circle_yellow;
			}
			if (pos > teamCount - 3) return R.drawable.background_circle_red;
			break;
		// de with 18 teams: 1-3 blue, 4 light blue, 5-6 yellow, 16 light red, 17-18 red.
		case de:
			if (pos < 4) return R.drawable.background_circle_blue;
			switch (pos) {
			case 4:
				return R.drawable.background_circle_light_blue;
			case 5: case 6:
				return R.drawable.background_circle_yellow;
			}
			if (pos > teamCount - 2) return R.drawable.background_circle_red;
			if (pos == teamCount - 2) return R.drawable.background_circle_light_red;
			break;
		// it: 1-2 blue, 3 light blue, 4-5 yellow, the last three red.
		case it:
			if (pos < 3) return R.drawable.background_circle_blue;
			if (pos == 3) return R.drawable.background_circle_light_blue;
			if (pos < 6) return R.drawable.background_circle_yellow;
			if (pos > teamCount - 3) return R.drawable.background_circle_red;
			break;
		case es:
			if (pos < 4) return R.drawable.background_circle_blue;
			switch (pos) {
			case 4:
				return R.drawable.background_circle_light_blue;
			case 5: case 6:
				return R.drawable.background_circle_yellow;
			}
			if (pos > teamCount - 3) return R.drawable.background_circle_red;
			break;
		case fr:
			if (pos < 3) return R.drawable.background_circle_blue;
			switch (pos) {
			case 3:
				return R.drawable.background_circle_light_blue;
			case 4:
				return R.drawable.background_circle_yellow;
			}
			if (pos > teamCount - 3) return R.drawable.background_circle_red;
			break;
		case el:
			if (pos < 3) return R.drawable.background_circle_yellow;
			break;
		case cl:
			if (pos < 3) return R.drawable.background_circle_blue;
			if (pos == 3) return R.drawable.background_circle_yellow;
			break;
		// ek: 1 blue, 2-3 yellow, only the last position red.
		case ek:
			switch (pos) {
			case 1:
				return R.drawable.background_circle_blue;
			}
			if (pos > 1 && pos < 4) return R.drawable.background_circle_yellow;
			if (pos > teamCount - 2) return R.drawable.background_circle_red;
			break;
		default:
			break;
		}
		return R.drawable.background_circle_gray;
	}

	
}
