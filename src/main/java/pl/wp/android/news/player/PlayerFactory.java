/*
 * Generic contract for turning input data into a player object.
 */
package pl.wp.android.news.player;

public interface PlayerFactory<DATA, PLAYER> {

    PLAYER create(DATA data);
}
