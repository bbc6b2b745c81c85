/*
 * Flattens a personal loan synthesis response into a domain model by walking the nested optional
 * fields of the transport object in a secondary constructor.
 */
package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.personalloanpurchase

import fr.lantabex.pulsar.comm.bapi.model.personalloanpurchase.PersonalLoanSynthesisViewResponseBapi
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.PersonalLoanTypeEnum

data class PersonalLoanSynthesisView(
    val identification: String,
    val personalLoanType: PersonalLoanTypeEnum,
    val amountBorrowed: Amount?,
    val loanDurationInMonths: Int?,
    val monthlyPayment: Amount?
) {
    constructor(dto: PersonalLoanSynthesisViewResponseBapi) : this(
        identification = dto.personalLoanSynthesisViewBapi?.identification?.personalLoanSynthesisViewId?.coreId.orEmpty(),
        personalLoanType = PersonalLoanTypeEnum.findByCode(dto.personalLoanSynthesisViewBapi?.personalLoanFolderCharacteristics?.personalLoanType?.code),
        amountBorrowed = Amount(dto.personalLoanSynthesisViewBapi?.proposalCharacteristics?.amountBorrowed?.value.orZero()),
        loanDurationInMonths = dto.personalLoanSynthesisViewBapi?.proposalCharacteristics?.loanDuration,
        monthlyPayment = dto.personalLoanSynthesisViewBapi?.proposalCharacteristics?.monthlyPayment?.value?.let { Amount(it.toDouble()) }
    )
}
