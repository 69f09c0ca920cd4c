/*
 * Holds a race name and a list of Race entries. Gson fills the private fields by reflection when
 * fromJson reads the JSON.
 */
package pl.wp.android.news.data.model.sport.queue.F1;

import com.google.gson.Gson;

import java.io.Reader;
import java.io.Serializable;
import java.util.List;

public class ResultF1 implements Serializable {

	private String raceName;
	private List<Race> races;

	public static ResultF1 fromJson(final Reader inputStream) {
		return new Gson().fromJson(inputStream, ResultF1.class);
	}

	public String getRaceName() {
		return raceName;
	}

	public List<Race> getRaces() {
		return races;
	}
}
