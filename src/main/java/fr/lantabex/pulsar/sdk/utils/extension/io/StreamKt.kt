/*
 * Reads the whole stream as UTF-8 text and closes the reader when done.
 */
package fr.lantabex.pulsar.sdk.utils.extension.io

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

@Suppress("unused")
fun InputStream.readText(): String =
    InputStreamReader(this, Charsets.UTF_8)
        .buffered()
        .use(BufferedReader::readText)
