/*
 * These are the parcelable screen arguments. transactionId drives the detail load, and the two
 * string ids also feed the history list.
 */
package fr.lantabex.pulsar.accounts.ui.product.globalcardremittance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GlobalCardRemittanceInput(
    val transactionId: Int,
    val accountPfmId: String,
    val instructionId: String
) : Parcelable
