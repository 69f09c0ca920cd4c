/*
 * One row of a standings table. Its generic fields dataType1 to dataType5 are exposed under
 * specific names by the getters below. Gson fills the fields from JSON by name.
 */
package pl.wp.android.news.data.model.sport.results;

import java.io.Serializable;

public class Score implements Serializable {
	private long articleId;
	private int attendance;

	/**
	 * The getters map these fields as follows: 1 is won, 2 is lost, 3 is tied, 4 is goals and 5 is
	 * lost goals.
	 */
	private int dataType1, dataType2, dataType3, dataType4, dataType5;
	private int games;
	private String icon, name;
	private int id, position;
	private int points;

	public long getArticleId() {
		return articleId;
	}

	public int getAttendance() {
		return attendance;
	}

	public int getGames() {
		return games;
	}

	public int getGoals() {
		return dataType4;
	}

	public String getIcon() {
		return icon;
	}

	public int getId() {
		return id;
	}

	public int getLost() {
		return dataType2;
	}

	public int getLostGoals() {
		return dataType5;
	}

	public String getName() {
		return name;
	}

	public int getPoints() {
		return points;
	}

	public int getPosition() {
		return position;
	}

	public int getTied() {
		return dataType3;
	}

	public int getWon() {
		return dataType1;
	}
}
