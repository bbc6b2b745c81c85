/*
 * Sealed parcelable base for promo actions; every action carries a description label.
 */
package fr.lantabex.pulsar.promo.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class PromoAction(open val description: String) : Parcelable
