/*
 * Scans inward from the start until it meets a character above space, then inward from the end,
 * and returns the span between the two stops.
 */
package pl.wp.player.util

// Strips leading and trailing characters at or below the space character.
fun String.trim(): String {
    fun Char.isWhitespace() = this <= ' '

    var startIndex = 0
    var endIndex = this.length - 1
    var startFound = false

    // For input made only of low characters, such as "  ", startIndex reaches 2, past endIndex 1,
    // so the loop ends and substring(2, 2) returns an empty string.
    while (startIndex <= endIndex) {
        val index = if (!startFound) startIndex else endIndex
        val match = this[index].isWhitespace()

        if (!startFound) {
            if (!match) startFound = true
            else startIndex += 1
        } else if (!match)
            break
        else
            endIndex -= 1
    }

    return this.substring(startIndex, endIndex + 1)
}
