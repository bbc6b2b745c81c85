package fr.lantabex.pulsar.accounts.ui.product.cardincur

import android.os.Parcelable

import fr.lantabex.pulsar.accountssdk.domain.model.IncurPeriod

import kotlinx.parcelize.Parcelize

/**
 * View input to load the Incur Card detail
 * @property incurId: Incur card identifier
 * @property incurPeriod: Period where the incur was generated
 * @property accountCoreId: Incur account core identifier
 */
@Parcelize
data class CardIncurInput(
    val incurId: String,
    val incurPeriod: IncurPeriod,
    val accountCoreId: String
): Parcelable
