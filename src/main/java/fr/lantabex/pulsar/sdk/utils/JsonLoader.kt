/*
 * Lists the entries of an asset directory and opens single assets as streams, which the caller
 * must close.
 */
package fr.lantabex.pulsar.sdk.utils

import android.content.Context
import java.io.InputStream

class JsonLoader(private val context: Context) {

    fun listAssets(directory: String): Array<String>? {
        return context.assets.list(directory)
    }

    fun openAsset(fileName: String): InputStream {
        return context.assets.open(fileName)
    }
}
