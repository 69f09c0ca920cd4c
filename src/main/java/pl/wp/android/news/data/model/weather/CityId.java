/*
 * Holds one numeric city identifier, read through its getter.
 */
package pl.wp.android.news.data.model.weather;

public class CityId {

	private int cityid;

	public int getCityid() {
		return cityid;
	}

}
