package pl.wp.player.tracking

import rx.Observable

/**
 * One tick each time the playback position passes into a new second. Positions are in
 * milliseconds; the second the first position falls in gives no tick.
 */
fun secondTicks(positions: Observable<Long>): Observable<Unit> =
    positions.map { it / 1000 }.distinctUntilChanged().skip(1).map { Unit }
