/*
 * Carries a web view's URL, title, display type, extra request headers, local-file flag and
 * optional menu labels between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must read and write the fields in the same order, so any new field has to be added
 * at the same position in both.
 */
package fr.lantabex.pulsar.sdk.ui.webview

import android.os.Parcel
import android.os.Parcelable

data class WebViewConfig
constructor(
    val url: String,
    val title: String = "",
    val type: WebViewType,
    val headersParams: Map<String, String> = emptyMap(),
    val authorizeLocalFileUrl: Boolean = false,
    val menuOptionsText: List<String>? = null,
) : Parcelable {

    // Reads the fields back in the order writeToParcel writes them; the type is rebuilt from its
    // ordinal, so reordering WebViewType entries changes how stored values decode.
    constructor(parcel: Parcel) : this(
        url = parcel.readString().orEmpty(),
        title = parcel.readString().orEmpty(),
        type = WebViewType.entries[parcel.readInt()],
        headersParams = parcel.readHeaders(),
        authorizeLocalFileUrl = parcel.readInt() != 0,
        menuOptionsText = parcel.createStringArrayList()
    )

    // Writes the entry count first, then each key followed by its value, which is the layout
    // readHeaders expects.
    private fun writeHeaders(parcel: Parcel) {
        parcel.writeInt(headersParams.size)
        headersParams.entries.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeInt(type.ordinal)
        writeHeaders(parcel)
        parcel.writeInt(if (authorizeLocalFileUrl) 1 else 0)
        parcel.writeStringList(menuOptionsText)
    }

    companion object CREATOR : Parcelable.Creator<WebViewConfig> {

        /**
         * Builds a new map from a count and then key/value pairs; a count of 0 gives an empty
         * range and an empty map.
         */
        private fun Parcel.readHeaders(): Map<String, String> {
            return mutableMapOf<String, String>().apply {
                for (i in 1..readInt()) {
                    val key = readString()
                    if (key != null) {
                        // Only pairs with a non-null key are stored, and a null value becomes an
                        // empty string.
                        val value = readString().orEmpty()
                        this[key] = value
                    }
                }
            }
        }

        override fun createFromParcel(parcel: Parcel): WebViewConfig {
            return WebViewConfig(parcel)
        }

        override fun newArray(size: Int): Array<WebViewConfig?> {
            return arrayOfNulls(size)
        }
    }
}
