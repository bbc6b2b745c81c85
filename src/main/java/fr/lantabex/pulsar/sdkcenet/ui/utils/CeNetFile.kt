/*
 * Holds a downloaded file's name and MIME type together with its HTTP response.
 */
package fr.lantabex.pulsar.sdkcenet.ui.utils

import okhttp3.Response

internal data class CeNetFile(
    val fileName: String,
    val mimeType: String,
    val response: Response
)
