/*
 * Row model for the onboarding payee list, built from a domain Payee, with bank colours looked up
 * from its BIC.
 */
package fr.lantabex.pulsar.transfer.ui.onboarding

import fr.lantabex.pulsar.sdk.domain.model.BankEnum
import fr.lantabex.pulsar.transfer.domain.model.Payee

data class OnBoardingPayeeListUIModel(
        val id: String,
        val bankName: String,
        val bankColorPrimaryRes: Int,
        val bankColorSecondaryRes: Int,
        val payeeName: String,
        val isOwner: Boolean,
        val iban: String) {

    /** Owners come first, then the other payees. */
    val group: Int
        get() = if (isOwner) 0 else 1

    /** Payees of the same group are ordered by name. */
    val sortName: String
        get() = payeeName

    companion object {

        fun fromPayee(payee: Payee): OnBoardingPayeeListUIModel {
            // Only the colours come from the BIC lookup; the bank name shown on the row is taken
            // from the payee itself.
            val bankModel = BankEnum.getBankFromBic(payee.bic)
            return OnBoardingPayeeListUIModel(
                    payee.id,
                    payee.bank,
                    bankModel.colorPrimary,
                    bankModel.colorSecondary,
                    payee.name,
                    payee.isOwner,
                    payee.iban)
        }
    }
}
