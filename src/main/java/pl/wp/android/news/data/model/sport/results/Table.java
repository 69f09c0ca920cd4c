/*
 * Standings model parsed by Gson. It holds a season and score lists for drivers, teams and
 * jumpers. It also holds a map of named groups, which getGroups returns ordered by group key.
 */
package pl.wp.android.news.data.model.sport.results;

import com.google.gson.Gson;

import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Table implements Serializable {

	private List<Score> drivers;
	private Map<String, List<Score>> groups;
	private List<Score> jumpers;
	private String season;
	private List<Score> teams;

	public static Table fromJson(final Reader inputStream) {
		return new Gson().fromJson(inputStream, Table.class);
	}

	public List<Score> getDrivers() {
		return drivers;
	}

	public Map<String, List<Score>> getGroups() {
		// Builds a new TreeMap on each call, so iteration follows the natural order of the string
		// keys. The lists inside are the same objects as in groups, not copies. If groups is null,
		// the result is an empty map.
		final Map<String, List<Score>> sortedGroups = new TreeMap<>();
		if (groups != null) {
			final List<String> letters = new ArrayList<>(groups.keySet());
			Collections.sort(letters);
			for (final String letter : letters) {
				sortedGroups.put(letter, groups.get(letter));
			}
		}
		return sortedGroups;
	}

	public List<Score> getJumpers() {
		return jumpers;
	}

	public String getSeason() {
		return season;
	}

	public List<Score> getTeams() {
		return teams;
	}

	/**
	 * The constant names match the three list field names.
	 */
	public enum EnumGroup {drivers, teams, jumpers}
}
