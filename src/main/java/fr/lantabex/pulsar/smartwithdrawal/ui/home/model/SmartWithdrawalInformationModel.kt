/*
 * Turns a SmartWithdrawalInformationWapi response into a flat model for the home screen. The
 * eligibility code, withdrawal ceiling and both token counts are required, and construction fails
 * at once if any is missing. The optional account list is mapped entry by entry into
 * SmartWithdrawalAccountUIModel objects for display.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.home.model

import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.CurrencySymbol
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.smartwithdrawal.SmartWithdrawalInformationWapi
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.model.SmartWithdrawalAccountUIModel

data class SmartWithdrawalInformationModel(
        val eligibilityStatus: String,
        val maxWithdrawal: Int,
        val activeTokenCount: Int,
        val maxTokenCount: Int,
        val accounts: List<SmartWithdrawalAccountUIModel>?
) {

    /**
     * Each required field is checked with an elvis throw, so a partial response raises
     * IllegalStateException and no half-filled model is built.
     */
    constructor(dto: SmartWithdrawalInformationWapi) : this(
            eligibilityStatus = dto.statutEligibilite?.code
                    ?: throw IllegalStateException("A code status is mandatory"),
            maxWithdrawal = dto.plafondRetrait?.value?.toInt()
                    ?: throw IllegalStateException("a max withdrawal amount is mandatory"),
            activeTokenCount = dto.nbJetonActif
                    ?: throw IllegalStateException("an active token amount is mandatory"),
            maxTokenCount = dto.nbJeton
                    ?: throw IllegalStateException("a token amount is mandatory"),
            accounts = dto.embeddedAccountsWapi?.comptes?.map {
                // A missing balance or balance value goes through orZero rather than failing, so
                // the account still shows.
                val amountValue = (it.soldeEncours?.value?.toDouble()).orZero()
                // With no unit label, the euro symbol code is used, so every Amount gets a
                // currency label.
                val label = it.soldeEncours?.unit?.label ?: CurrencySymbol.EUROS.code

                SmartWithdrawalAccountUIModel(
                        accountNumber = it.idContrat?.identifier,
                        accountName = it.intitule?.trim(),
                        bankCode = it.idContrat?.bankCode,
                        userName = it.nomClient,
                        civility = it.titreCivilite,
                        amount = Amount(amountValue, label)
                )
            }
    )
}
