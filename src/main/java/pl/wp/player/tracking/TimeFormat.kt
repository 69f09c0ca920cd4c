package pl.wp.player.tracking

/**
 * Milliseconds as whole seconds, e.g. 61500 gives "61".
 */
fun formatSeconds(milliseconds: Long): String = (milliseconds / 1000).toString()
