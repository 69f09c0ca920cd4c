/*
 * Model parsed by Gson that holds a season and a list of Queue items. The list can arrive under
 * either the "queues" or the "races" key. getData merges the two sources, and the two lookup
 * methods scan its result for the first item flagged active.
 */
package pl.wp.android.news.data.model.sport.queue;

import com.google.gson.Gson;

import java.io.Reader;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QueuesList implements Serializable {

	private List<Queue> queues;
	private List<Queue> races;
	private String season;

	public static QueuesList fromJson(final Reader inputStream) {
		return new Gson().fromJson(inputStream, QueuesList.class);
	}

	/**
	 * Returns the index of the first active item, or -1 if no item is active or the list is empty.
	 * For example, if only index 2 is active, this returns 2.
	 */
	public int determineCurrentQueueNumber() {
		final List<Queue> data = getData();
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).getActive()) {
				return i;
			}
		}
		return -1;
	}

	public Queue getCurrentQueue() {
		final List<Queue> data = getData();
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).getActive()) {
				return data.get(i);
			}
		}
		return null;
	}

	public List<Queue> getData() {
		// Prefers queues, then races, and falls back to a new empty list, so callers never get
		// null. The empty list is not stored.
		return queues != null ? queues : races != null ? races : new ArrayList<Queue>();
	}

	public List<Queue> getQueues() {
		return queues;
	}

	public List<Queue> getRaces() {
		return races;
	}

	public String getSeason() {
		return season;
	}
}
