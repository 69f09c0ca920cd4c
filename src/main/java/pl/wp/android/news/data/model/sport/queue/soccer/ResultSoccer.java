/*
 * Soccer match result that implements IResult over a list of Team entries. fromJson parses a JSON
 * array into ResultSoccer objects. The team accessors take an index into teams, so they need the
 * list to be non-null and the index within its bounds.
 */
package pl.wp.android.news.data.model.sport.queue.soccer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Reader;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;

import pl.wp.android.news.data.model.sport.EStatus;
import pl.wp.android.news.data.model.sport.IResult;

public class ResultSoccer implements Serializable, IResult {
	/**
	 * The anonymous TypeToken subclass keeps the generic type List<ResultSoccer>, which Gson needs
	 * so that it builds ResultSoccer elements for the array.
	 */
	protected static final Type mType = new TypeToken<List<ResultSoccer>>() {}.getType();

	protected long date;
	protected long id, liveId;
	protected String status, url;
	protected List<Team> teams;

	public static List<ResultSoccer> fromJson(Reader inputStream) {
		return new Gson().fromJson(inputStream, mType);
	}

	public long getDate() {
		return date;
	}

	@Override
	public long getId() {
		return id;
	}

	@Override
	public long getLiveId() {
		return liveId;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public EStatus getStatusType() {
		return EStatus.getStatus(status);
	}

	@Override
	public String getTeamLogo(int index) {
		return teams.get(index).getIcon();
	}

	@Override
	public String getTeamName(int index) {
		return teams.get(index).getName();
	}

	@Override
	public String getTeamScore(int index) {
		// Concatenating with the empty string turns the team's score into its text form.
		return "" + teams.get(index).getScore();
	}

	public List<Team> getTeams() {
		return teams;
	}

	@Override
	public int getTeamsCount() {
		return teams.size();
	}

	@Override
	public long getTimestampMilis() {
		// Converts the date from seconds to milliseconds. For example, 1500000000 becomes
		// 1500000000000.
		return date * 1000;
	}

	@Override
	public String getTitle() {
		return "";
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLiveId(long liveId) {
		this.liveId = liveId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTeams(List<Team> teams) {
		this.teams = teams;
	}
}
