package pl.wp.player.tracking

import okhttp3.HttpUrl

/**
 * Adds the parameter as text; a null value adds nothing.
 */
fun HttpUrl.Builder.addParam(name: String, value: Any?): HttpUrl.Builder =
    if (value == null) this else addQueryParameter(name, value.toString())
