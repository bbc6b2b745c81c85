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

/**
 * currentAccount is mandatory and is checked with requireNonNullField, unlike
 * getAccountSpecifications, where any part of the view may be absent.
 */
internal class ContractSynthesisBapiRepository(
    private val contractSynthesisApi: ContractSynthesisApi
) {
    fun getAccountRibIban(accountSynthesisViewId: String): Single<RibIban> =
        contractSynthesisApi.getAccountSynthesisView(accountSynthesisViewId).map {
            val bapi = requireNonNullField(
                it.accountSynthesisView?.currentAccount,
                "currentAccount"
            )
            RibIban(bapi)
        }

    fun getAccountSpecifications(accountSynthesisViewId: String): Single<AccountSpecifications> =
        contractSynthesisApi.getAccountSynthesisView(accountSynthesisViewId).map { dto ->
            val bapi = dto.accountSynthesisView?.savingAccount
            // Only the first saving payment is read. When there is none, every field taken from
            // the payment is null.
            val savingPaymentBapi = dto.accountSynthesisView?.savingAccount?.savingPayments?.firstOrNull()
            // contractExpiryDate must be an ISO yyyy-MM-dd string such as "2030-06-30". Any other
            // text makes LocalDate.parse throw inside map, so the Single fails instead of giving a
            // null date.
            AccountSpecifications(
                capitalizedAmount = Amount.fromDtoOrNull(bapi?.capitalizedAmount),
                currentInterest = Amount.fromDtoOrNull(bapi?.currentInterest),
                interestRate = bapi?.interestRate,
                authorizedCeilingAmount = Amount.fromDtoOrNull(bapi?.authorizedCeiling?.authorizedCeilingAmount),
                accountType = savingPaymentBapi?.accountType?.label,
                taxOption = bapi?.taxOption?.label,
                periodicalPaymentAmount = Amount.fromDtoOrNull(savingPaymentBapi?.periodicalPaymentAmount),
                customerReference = savingPaymentBapi?.customerReference,
                periodicalPaymentFrequency = Periodicity.fromCode(savingPaymentBapi?.periodicalPaymentFrequency?.code),
                dueDate = savingPaymentBapi?.dueDate,
                creditRightsAmount = Amount.fromDtoOrNull(bapi?.creditRightsAmount),
                contractExpiryDate = bapi?.contractExpiryDate?.let { LocalDate.parse(it, DateTimeFormatter.ISO_LOCAL_DATE) }
            )
        }

    /**
     * loanContract is mandatory, like currentAccount in getAccountRibIban.
     */
    fun getLoanSynthesis(coreId: String): Single<PersonalLoan> =
            contractSynthesisApi.getLoanSynthesisView(coreId).map { dto ->
                PersonalLoan(requireNonNullField(dto.loanSynthesisView?.loanContract, "loanContract"))
            }
}
