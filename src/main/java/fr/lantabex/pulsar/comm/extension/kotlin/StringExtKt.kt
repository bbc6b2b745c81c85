/*
 * Percent-encodes strings as UTF-8, with spaces as "+" or "%20".
 */
package fr.lantabex.pulsar.comm.extension.kotlin

import java.net.URLEncoder

fun String.urlEncode(): String = URLEncoder.encode(this, "UTF-8")

/**
 * A literal "+" already becomes "%2B", so only spaces change: "a b+c" gives "a%20b%2Bc".
 */
fun String.urlEncodeSpaced() = URLEncoder.encode(this, "UTF-8").replace("+", "%20")
