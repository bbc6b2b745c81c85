/*
 * Parcelable navigation input that selects which transaction history to show: a whole account, a
 * card, or a global card payment or remittance tied to an account and an instruction. Every
 * variant carries tagArguments for analytics tagging.
 */
package fr.lantabex.pulsar.accounts.ui.product.history.augmented

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

sealed class TransactionsHistoryInput : Parcelable {

    abstract val tagArguments: List<Serializable>

    @Parcelize
    data class Account(
        val pfmId: String,
        val isPro: Boolean,
        val isAggregated: Boolean,
        override val tagArguments: List<Serializable>
    ) : TransactionsHistoryInput()

    @Parcelize
    data class Card(
        val pfmId: String,
        override val tagArguments: List<Serializable>
    ) : TransactionsHistoryInput()

    @Parcelize
    data class GlobalCardPayment(
        val accountPfmId: String,
        val cardId: String,
        val instructionId: String,
        override val tagArguments: List<Serializable>
    ) : TransactionsHistoryInput()

    @Parcelize
    data class GlobalCardRemittance(
        val accountPfmId: String,
        val instructionId: String,
        override val tagArguments: List<Serializable>
    ) : TransactionsHistoryInput()


    /**
     * True only for an Account whose isPro flag is set; the card and global card variants always
     * give false.
     */
    fun isProAccount() = this is Account && this.isPro

    fun isNotAccount() = this !is Account
}
