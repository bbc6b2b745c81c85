/*
 * Parcelable holder for a legal footer's mention, action and url strings.
 */
package fr.lantabex.pulsar.promo.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LegalFooterInfo(
    val mention: String,
    val action: String,
    val url: String,
) : Parcelable
