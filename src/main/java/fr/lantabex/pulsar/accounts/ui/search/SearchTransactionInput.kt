package fr.lantabex.pulsar.accounts.ui.search

import android.os.Parcelable
import fr.lantabex.pulsar.accountssdk.domain.model.Identifiable
import kotlinx.parcelize.Parcelize

/**
 * Transaction research input
 */
sealed interface SearchTransactionInput : Parcelable {

    /**
     * Is the account is business
     */
    val isProAccount: Boolean
        get() = this is Account && isPro

    /**
     * Is from card zone
     */
    val isCardInput: Boolean
        get() = this !is Synthesis && this !is Account

    /**
     * Single account
     * @param pfmId PFM account unique id
     * @param isPro Is business account
     */
    @Parcelize
    data class Account(override val pfmId: String?, val isPro: Boolean) :
        SearchTransactionInput, Identifiable.Pfm

    /**
     * Single card
     * @param pfmId PFM card unique id
     */
    @Parcelize
    data class Card(override val pfmId: String?) :
        SearchTransactionInput, Identifiable.Pfm

    /**
     * Single globalCardPayment
     * @param cardId reference id
     * @param instructionId transaction unique id
     */
    @Parcelize
    data class GlobalCardPayment(override val cardId: String, override val instructionId: String) : SearchTransactionInput,
        Identifiable.Card, Identifiable.Instruction

    /**
     * Single globalCardRemittance
     * @param pfmId PFM card unique id
     * @param instructionId transaction unique id
     */
    @Parcelize
    data class GlobalCardRemittance(override val pfmId: String, override val instructionId: String) : SearchTransactionInput,
        Identifiable.Pfm, Identifiable.Instruction {
        /**
         * Returns pfmId unchanged, typed non-null. Every subtype other than Synthesis and Account
         * counts as card input, including any new one.
         */
        val pfm: String
            get() = pfmId
    }

    /**
     * Synthesis is neither an account nor a card, so isProAccount and isCardInput are both false
     * for it.
     */
    @Parcelize
    data object Synthesis : SearchTransactionInput

}
