/*
 * Parcelable launch arguments read from the card payment screen's intent extras and passed to its
 * presenter.
 */
package fr.lantabex.pulsar.accounts.ui.product.globaloperation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GlobalCardPaymentInput(
    val accountPfmId: String,
    val panId: String,
    val instructionId: String,
    val transactionId: Int,
    val isCardActive: Boolean,
) : Parcelable
