/*
 * Maps one mandate activity view from the remote response into a flat domain item, which the
 * sorting helpers later group by type. The secondary constructor reads the optional identity,
 * identification, creditor, debitor and activity branches with safe calls, so a missing branch
 * gives a default value instead of a failure. It also derives both the income debiting status and
 * the overall mandate status from codes and indicator flags.
 */
package fr.lantabex.pulsar.directdebit.domain.model

import fr.lantabex.pulsar.accountssdk.domain.model.IncomeDebitingStatusType
import fr.lantabex.pulsar.comm.bapi.model.mandate.mandateactivityviews.MandateActivityViewsItem
import fr.lantabex.pulsar.directdebit.ui.coremandates.CoreMandatesEnum
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero

data class CoreMandatesItem(
    val type: CoreMandatesEnum,
    val activity: CoreMandateActivityItem,
    val creditorLabel: String,
    val uniqueMandateReference: String,
    val incomeDebitingStatusType: IncomeDebitingStatusType?,
    val accountId: String,
    val mandateId: String,
    val status: CoreMandateStatusType,
) {

    /**
     * The caller chooses the category key, and nothing in the response decides it; absent string
     * fields become empty strings through orEmpty.
     */
    constructor(
        mandateResponse: MandateActivityViewsItem,
        key: CoreMandatesEnum
    ) : this(
        key,
        CoreMandateActivityItem(
            Amount(
                mandateResponse.identity?.activity?.incomeDebitingAmount?.value.orZero(),
                mandateResponse.identity?.activity?.incomeDebitingAmount?.currencyCode.orEmpty(),
            ),
            mandateResponse.identity?.activity?.incomeDebitingDate.orEmpty(),
            mandateResponse.identity?.activity?.newMandateIndicator.orFalse(),
        ),
        mandateResponse.identity?.creditor?.creditorLabel.orEmpty(),
        mandateResponse.identity?.uniqueMandateReference.orEmpty(),
        IncomeDebitingStatusType.fromCode(
            mandateResponse
                .identity?.activity?.incomeDebitingStateType?.code.orEmpty()
        ),
        mandateResponse.identity?.debitor?.accountId?.id.orEmpty(),
        mandateResponse.identification?.mandateId?.coreId.orEmpty(),
        CoreMandateStatusType.fromIndicators(
            listType = CoreMandateIndicatorListType.findByCode(
                code = mandateResponse.identity?.listType?.code.orEmpty()
            ),
            mandateLimitIndicator = mandateResponse.identity?.mandateLimitIndicator.orFalse(),
            mandateListIndicator = mandateResponse.identity?.mandateListIndicator.orFalse(),
            mandateOppositionIndicator = mandateResponse.identity?.mandateOppositionIndicator.orFalse(),
            presenceListIndicator = mandateResponse.identity?.presenceListIndicator.orFalse(),
        ),
    )
}
