/*
 * Describes a mandate consentment: its identity, its pending action type, and whether validation
 * or refusal is enabled. It is built from IncomeDebitingConsentmentInformationsBapi by the
 * secondary constructor.
 */
package fr.lantabex.pulsar.directdebit.domain.model

import fr.lantabex.pulsar.comm.bapi.model.debiting.IncomeDebitingConsentmentInformationsBapi
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

data class ConsentmentMandateInformation(
    val companyMandateIdentifier: CompanyMandateIdentifier,
    val actionType: IncomeDebitingMandateActionEnum,
    val validateEnabled: Boolean,
    val refuseEnabled: Boolean
) {

    /**
     * This is true for ACTION_REQUIRED or ACTION_REQUIRED_IN_AGENCY, compared by code.
     */
    val isActionRequired: Boolean
        get() = listOf(
            IncomeDebitingMandateActionEnum.ACTION_REQUIRED.code,
            IncomeDebitingMandateActionEnum.ACTION_REQUIRED_IN_AGENCY.code
        ).contains(actionType.code)

    /**
     * A null consentmentId gives an identifier whose fields are both null. Null indicators become
     * false.
     */
    constructor(
        dto: IncomeDebitingConsentmentInformationsBapi
    ) : this(
        companyMandateIdentifier = CompanyMandateIdentifier(
            entityCode = dto.consentmentId?.entityCode,
            id = dto.consentmentId?.id
        ),
        actionType = IncomeDebitingMandateActionEnum.fromCode(dto.actionType?.code),
        validateEnabled = dto.actionValidateIndicator.orFalse(),
        refuseEnabled = dto.actionRefuseIndicator.orFalse(),
    )
}
