/*
 * Recommended TV program model parsed by Gson. Its start and end timestamps arrive in seconds and
 * the getters return them in milliseconds. getDayOfTheWeek and getTimeOfProgram build display text
 * from the start time, using the device's current time and default time zone.
 */
package pl.wp.android.news.data.model.tv;

import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TvProgramRecommended implements Serializable {

	private int cid;
	private String desc;
	private String id;
	private boolean isVideostar;
	private String name;
	private long pid;
	private long ts;
	@SerializedName("end_ts")
	private long endTimeStamp;
	@SerializedName("vs_cid")
	private int vsCid;

	public int getCid() {
		return cid;
	}

	/**
	 * current timestamp on system millis
	 */
	public long getCurrentTimestamp() {
		return System.currentTimeMillis();
	}

	/**
	 * Returns the first label if the start falls on today. It returns the second label if the
	 * start is before midnight starting the day after tomorrow, and the third label otherwise.
	 */
	public String getDayOfTheWeek() {

		Calendar todayCalendar = Calendar.getInstance();
		todayCalendar.setTimeInMillis(System.currentTimeMillis());
		// Clears the time fields so the calendar points at midnight that starts today.
		todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
		todayCalendar.set(Calendar.MINUTE, 0);
		todayCalendar.set(Calendar.MILLISECOND, 0);
		todayCalendar.set(Calendar.SECOND, 0);
		// start of the day after tomorrow
		Calendar tomorrowCalendar = (Calendar) todayCalendar.clone();
		tomorrowCalendar.add(Calendar.DAY_OF_YEAR, 2);

		if (DateUtils.isToday(getTs())) {
			return "DZIŚ";
		}
		else if (getTs() < tomorrowCalendar.getTimeInMillis()) {
			return "JUTRO";
		}
		else
			return "POJUTRZE";
	}

	public String getDesc() {
		return desc;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public long getPid() {
		return pid;
	}

	public String getTimeOfProgram() {
		// Formats the start time as 24-hour hours and minutes. For example, 21:05.
		return new SimpleDateFormat("HH:mm").format(new Date(getTs()));
	}

	public long getTs() {
		// Converts seconds to milliseconds. getTimeOfProgram and getDayOfTheWeek depend on this.
		return ts * 1000;
	}

	public int getVsCid() {
		return vsCid;
	}

	public boolean isVideostar() {
		return isVideostar;
	}

	public void setIsVideostar(boolean recSource) {
		isVideostar = recSource;
	}

	public long getendTimeStamp() {
		return endTimeStamp * 1000;
	}
}
