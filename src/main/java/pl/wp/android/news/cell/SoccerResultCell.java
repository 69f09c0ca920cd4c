/*
 * Shows one football match result: the constructor stores the ResultSoccer and turns it into
 * elements for two teams, their scores, logos and a status label, which BaseCell applies on bind.
 * The match status drives three lookups: score colour, status text and status background. bind
 * also runs a one-off background flash while flashPending is set.
 */
package pl.wp.android.news.cell;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import pl.wp.android.news.R;
import pl.wp.android.news.data.model.sport.EStatus;
import pl.wp.android.news.data.model.sport.IResult;
import pl.wp.android.news.data.model.sport.queue.soccer.ResultSoccer;
import pl.wp.android.tools.components.CellContext;
import pl.wp.android.tools.components.element.GroupElement;
import pl.wp.android.tools.components.element.ImageElement;
import pl.wp.android.tools.components.element.TextElement;
import pl.wp.android.tools.components.cell.BaseCell;
import pl.wp.android.tools.core.DateFormats;

public class SoccerResultCell extends BaseCell {

    /**
     * Flash after bind.
     */
    private boolean flashPending = false;

    /**
     * Layout variant.
     */
    private final int variant;

    /**
     * Data is stored even when null; a null result adds no elements. variant is fixed at 0 here,
     * so getLayoutId picks cell_match_result_t0.
     */
    public SoccerResultCell(final ResultSoccer data) {
        setData(data);
        variant = 0;
        if (data != null) {
            bindResult(data, false);
        }
    }

    /**
     * Needs at least two teams, otherwise nothing is added. Team 0 fills the A views, team 1 the B
     * views; a null score shows "-" and a null or empty logo URL hides its image. Future matches
     * hide the status background and, unless compactLayout, add the short date and hide the alarm
     * group; other statuses hide the alarm group and show the status-coloured background.
     */
    private void bindResult(final IResult result, final boolean compactLayout) {
        final int teamsCount = result.getTeamsCount();
        if (teamsCount >= 2) {
            EStatus status = result.getStatusType();
            addElements(new TextElement(R.id.cell_match_team_a_name, result.getTeamName(0)));
            addElements(new TextElement(R.id.cell_match_team_a_score, result.getTeamScore(0) == null ? "-" : result.getTeamScore(0)).setTextColorResId(getStatusTextColor(status)));
            final String teamALogoUrl = result.getTeamLogo(0);
            final int logoAVisibility = (teamALogoUrl == null || teamALogoUrl.isEmpty()) ? View.GONE : View.VISIBLE;
            addElements(new ImageElement(R.id.cell_match_team_a_logo, teamALogoUrl).setVisibility(logoAVisibility));

            addElements(new TextElement(R.id.cell_match_team_b_name, result.getTeamName(1)));
            addElements(new TextElement(R.id.cell_match_team_b_score, result.getTeamScore(1) == null ? "-" : result.getTeamScore(1)).setTextColorResId(getStatusTextColor(status)));
            final String teamBLogoUrl = result.getTeamLogo(1);
            final int logoBVisibility = (teamBLogoUrl == null || teamBLogoUrl.isEmpty()) ? View.GONE : View.VISIBLE;
            addElements(new ImageElement(R.id.cell_match_team_b_logo, teamBLogoUrl).setVisibility(logoBVisibility));

            addElements(new TextElement(R.id.cell_match_team_separator, " : ").setTextColorResId(getStatusTextColor(status)));
            addElements(new TextElement(R.id.cell_match_status, getStatusText(result)));

            if (status == EStatus.FUTURE) {
                if (!compactLayout) {
                    addElements(new TextElement(R.id.cell_match_date, DateFormats.shortDateFormat.format(result.getTimestampMilis())));
                    addElements(new GroupElement(R.id.cell_match_status_group_alarm).setVisibility(View.GONE));
                }

                addElements(new GroupElement(R.id.cell_match_status_background).setVisibility(View.GONE));

            } else {
                addElements(new GroupElement(R.id.cell_match_status_group_alarm).setVisibility(View.GONE));
                addElements(new GroupElement(R.id.cell_match_status_background).setBackgroundResource(getStatusColor(status)).setVisibility(View.VISIBLE));
            }

        }
    }

    protected int getStatusTextColor(EStatus status) {
        // FINISHED gives white scores and separator; FUTURE, NOW, LIVE and any other value give
        // black. A null status throws a NullPointerException in the switch.
        switch (status) {
            case FINISHED:
                return R.color.white;
            case FUTURE:
            default:
                return R.color.black;
        }
    }

    /**
     * Future matches show the time of their timestamp from timeFormat, with an exact "00:00"
     * replaced by "-:-"; NOW and LIVE share one running label, and FINISHED or any other status
     * gets the finished label.
     */
    protected String getStatusText(IResult item) {
        String statusText;
        EStatus status = item.getStatusType();
        switch (status) {
            case FUTURE:
                statusText = DateFormats.timeFormat.format(item.getTimestampMilis());
                if (statusText.equals("00:00")) {
                    statusText = "-:-";
                }
                break;
            case NOW:
            case LIVE:
                statusText = "TRWA";
                break;
            case FINISHED:
            default:
                statusText = "ZAKOŃCZONY";
                break;
        }

        return statusText;
    }

    /**
     * LIVE and NOW map to orange, FUTURE to gray, FINISHED and anything else to red.
     */
    protected int getStatusColor(EStatus status) {
        int color;
        switch (status) {
            case LIVE:
            case NOW:
            	color = R.color.orange_pastel_orange;
                break;
            case FUTURE:
            	color = R.color.gray_scarpa_flow;
                break;
            case FINISHED:
            default:
            	color = R.color.red_coral_red;
        }
        return color;
    }


	@Override
	public int getLayoutId() {
		// variant 1 selects cell_match_result_t1; 0 and any other value fall back to t0.
		int layoutId;
		switch (variant) {
			case 1:
				layoutId = R.layout.cell_match_result_t1;
				break;
	
			case 0:
	
			default:
				layoutId = R.layout.cell_match_result_t0;
				break;
		}
		return layoutId;
	}

    /*
     * (non-Javadoc)
     * @see pl.wp.android.tools.components.cell.BaseCell#bind(android.view.View, android.view.LayoutInflater, pl.wp.android.tools.components.ViewHolder)
     */
    @Override
    public View bind(final View cv, final LayoutInflater inflater, final CellContext cellContext) {
        final View result = super.bind(cv, inflater, cellContext);

        if (flashPending) {
            // run flash
            flashPending = false;
            // The background fades from a fixed colour to white over 1500 ms, set on the bound
            // view each frame; if the list reuses that view within that time, the new row also
            // gets the fading colour.
            final ValueAnimator mBackgroundColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), 0xffffebc5, Color.WHITE);
            mBackgroundColorAnimator.setDuration(1500);
            mBackgroundColorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    result.setBackgroundColor((Integer) animator.getAnimatedValue());
                }
            });
            mBackgroundColorAnimator.start();
        }

        return result;
    }

}
