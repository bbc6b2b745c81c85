/*
 * Lists the hub rows, each with title and picture resource ids and a position that fixes the
 * display order. fromFeature maps a configured feature to its row, or to null when the feature has
 * no row, and callers drop those.
 */
package fr.lantabex.pulsar.requestblue.ui.main

import fr.lantabex.pulsar.requestblue.R
import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueFeatures

enum class RequestsBlueMainItem(val title: Int, val picto: Int, val position: Int) {
    Signatures(R.string.q, R.drawable.e, 0),
    UploadDoc(R.string.r, R.drawable.f, 1);

    companion object {
        fun fromFeature(feature: RequestsBlueFeatures): RequestsBlueMainItem? =
            when (feature) {
                RequestsBlueFeatures.SIGNATURES -> Signatures
                RequestsBlueFeatures.UPLOADDOC -> UploadDoc
                else -> null
            }
    }
}
