/*
 * Maps contract-synthesis API responses to domain models for an account's RIB/IBAN, its savings
 * specifications and a personal loan. Each method makes one API call and converts the emitted
 * response inside map on the returned Single, keeping no state between calls. The RIB and loan
 * methods pass their nested field through requireNonNullField, while the specifications method
 * reads everything through safe calls.
 */
package fr.lantabex.pulsar.accountssdk.domain.repository

import fr.lantabex.pulsar.accountssdk.domain.model.AccountSpecifications
import fr.lantabex.pulsar.accountssdk.domain.model.PersonalLoan
import fr.lantabex.pulsar.accountssdk.domain.model.Periodicity
import fr.lantabex.pulsar.accountssdk.domain.model.RibIban
import fr.lantabex.pulsar.comm.bapi.services.contractsynthesis.ContractSynthesisApi
import fr.lantabex.pulsar.comm.extension.kotlin.requireNonNullField
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import io.reactivex.rxjava3.core.Single
import java.time.LocalDate
import java.time.format.DateTimeFormatter

internal class ContractSynthesisBapiRepository(
    private val contractSynthesisApi: ContractSynthesisApi
) {
    fun getAccountRibIban(accountSynthesisViewId: String): Single<RibIban> =
        contractSynthesisApi.getAccountSynthesisView(accountSynthesisViewId).map {
            // The accountSynthesisView and currentAccount are both nullable, and either being null
            // reaches requireNonNullField as null with "currentAccount" as the reported name.
            val bapi = it.accountSynthesisView?.currentAccount
                .requireNonNullField("currentAccount")
            RibIban(bapi)
        }

    fun getAccountSpecifications(accountSynthesisViewId: String): Single<AccountSpecifications> =
        contractSynthesisApi.getAccountSynthesisView(accountSynthesisViewId).map { dto ->
            val bapi = dto.accountSynthesisView?.savingAccount
            // Only the first saving payment is read, and an empty or missing list leaves
            // savingPaymentBapi null, so every payment-related field below gets null input.
            val savingPaymentBapi = dto.accountSynthesisView?.savingAccount?.savingPayments?.firstOrNull()
            // The expiry date must be ISO yyyy-MM-dd, e.g. "2030-06-15"; any other text makes
            // LocalDate.parse throw inside map, which the Single emits as an error.
            AccountSpecifications(
                capitalizedAmount = Amount.fromDtoOrNull(bapi?.capitalizedAmount),
                currentInterest = Amount.fromDtoOrNull(bapi?.currentInterest),
                interestRate = bapi?.interestRate,
                authorizedCeiling = Amount.fromDtoOrNull(bapi?.authorizedCeiling?.authorizedCeilingAmount),
                savingsType = savingPaymentBapi?.accountType?.label,
                savingsTaxation = bapi?.taxOption?.label,
                periodicAmount = Amount.fromDtoOrNull(savingPaymentBapi?.periodicalPaymentAmount),
                issuerAccount = savingPaymentBapi?.customerReference,
                periodicity = Periodicity.fromCode(savingPaymentBapi?.periodicalPaymentFrequency?.code),
                paymentDueDay = savingPaymentBapi?.dueDate,
                creditRightsAmount = Amount.fromDtoOrNull(bapi?.creditRightsAmount),
                contractExpiryDate = bapi?.contractExpiryDate?.let { LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE) }
            )
        }

    /**
     * Uses a separate loan view keyed by coreId rather than by a synthesis view id.
     */
    fun getLoanSynthesis(coreId: String): Single<PersonalLoan> =
            contractSynthesisApi.getLoanSynthesisView(coreId).map { dto ->
                PersonalLoan(dto.loanSynthesisView?.loanContract.requireNonNullField("loanContract"))
            }
}
