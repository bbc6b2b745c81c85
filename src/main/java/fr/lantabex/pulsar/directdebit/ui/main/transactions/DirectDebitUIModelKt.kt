/*
 * Maps a domain DirectDebit onto a DirectDebitUIModel. The status type, the forbidden-account flag
 * and the cancel origin and detail texts decide whether each label uses a string resource or raw
 * text. Private extension properties group the status checks. toUiModel calls the public helpers
 * once per field, and labels stay StringFactory values.
 */
package fr.lantabex.pulsar.directdebit.ui.main.transactions

import fr.lantabex.pulsar.accountssdk.domain.model.IncomeDebitingStatusType
import fr.lantabex.pulsar.directdebit.R
import fr.lantabex.pulsar.directdebit.domain.model.DirectDebit
import fr.lantabex.pulsar.directdebit.domain.model.DirectDebitStatusDesign
import fr.lantabex.pulsar.sdk.utils.date.formatShort
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromNullableText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText

/**
 * UPCOMING is tested first, so the b2 branch is reached only for IMPUTED, and any other status
 * gets E1.
 */
internal fun DirectDebit.getStatusResId() =
    if (statusType == IncomeDebitingStatusType.UPCOMING) {
        R.string.l2
    } else if (isImputedOrUpcoming) {
        R.string.b2
    } else {
        R.string.E1
    }

private val DirectDebit.isImputedOrUpcoming: Boolean
    get() = statusType == IncomeDebitingStatusType.IMPUTED ||
        statusType == IncomeDebitingStatusType.UPCOMING

/**
 * firstDirectDebitIndicator must be exactly true, so a null indicator counts as not flagged.
 */
private val DirectDebit.isFlaggedSettled: Boolean
    get() = firstDirectDebitIndicator == true && isImputedOrUpcoming

/**
 * The order matters. A non-empty cancelOriginLabel always wins. Next, with no detail and no
 * forbidden account, the result is empty. A forbidden account that is imputed or upcoming gets n2.
 * Otherwise the detail text is used, and it can be empty, e.g. a forbidden account with another
 * status and a null detail.
 */
fun DirectDebit.getDescriptionFactory(): StringFactory =
    if (cancelOriginLabel?.isNotEmpty().orFalse()) {
        cancelOriginLabel.fromNullableText()
    } else if (incomeDebitingCancelDetail.orEmpty().isEmpty() && !topForbiddenAccount.orFalse()) {
        empty()
    } else if (topForbiddenAccount.orFalse() && isImputedOrUpcoming) {
        R.string.n2.fromResources()
    } else {
        incomeDebitingCancelDetail.orEmpty().fromText()
    }

/**
 * Imputed and upcoming debits get a status label, and all others get a label built from the cancel
 * origin and detail.
 */
fun DirectDebit.toStatusLabel(): StringFactory = if (isImputedOrUpcoming) {
    upcomingStatusLabel
} else {
    buildDetailLabel
}

/**
 * The forbidden-account check comes first, so it overrides even UPCOMING. The else branch only
 * sees IMPUTED, because toStatusLabel calls this only for imputed or upcoming debits.
 */
private inline val DirectDebit.upcomingStatusLabel
    get() = when {
        topForbiddenAccount.orFalse() -> {
            R.string.h2.fromResources()
        }

        statusType == IncomeDebitingStatusType.UPCOMING -> {
            incomeDebitingStatusLabel.fromNullableText()
        }

        else -> {
            R.string.K1.fromResources()
        }
    }

/**
 * Both first branches require a non-forbidden account, so the else branch covers forbidden
 * accounts only. There getDescriptionFactory yields the origin label if it is non-empty, else the
 * detail text.
 */
private inline val DirectDebit.buildDetailLabel
    get() = when {
        cancelOriginLabel?.isNotEmpty().orFalse() &&
            !topForbiddenAccount.orFalse() -> {
            R.string.i2.fromResources(
                cancelOriginLabel,
                incomeDebitingCancelDetail,
            )
        }

        cancelOriginLabel.isNullOrEmpty() &&
            !topForbiddenAccount.orFalse() -> {
            incomeDebitingCancelDetail.fromNullableText()
        }

        else -> {
            R.string.L1.fromResources(getDescriptionFactory())
        }
    }

internal fun DirectDebit.toUiModel(
    isMandateValidationEnabled: Boolean,
): DirectDebitUIModel {
    val isFlaggedFirstDirectDebit = isFlaggedSettled
    // Mandate information is dropped when validation is disabled or isCanceledOrRefused() is true,
    // so such debits never get the action status.
    val actionMandate = actionMandateInformation.takeIf { isMandateValidationEnabled && !isCanceledOrRefused() }
    // A required mandate action takes precedence over the first-debit flag, and with neither the
    // status stays null.
    val status =
        if (actionMandate?.isActionRequired == true) {
            DirectDebitUIStatusModel(
                R.string.M1.fromResources(),
                DirectDebitStatusDesign(
                    R.drawable.ic_ded_action,
                    R.style.d,
                ),
            )
        } else if (isFlaggedFirstDirectDebit) {
            DirectDebitUIStatusModel(
                R.string.q2.fromResources(),
                DirectDebitStatusDesign(
                    R.drawable.ic_ded_new,
                    R.style.c,
                ),
            )
        } else {
            null
        }
    return DirectDebitUIModel(
        id = directDebitId.orEmpty(),
        creditorLabel = creditor?.creditorLabel.orEmpty(),
        label = label.orEmpty(),
        dueDate = dueDate?.formatShort().orEmpty(),
        subStringDetailAmountLabel = getStatusResId(),
        status = status,
        isTaggedNew = isFlaggedFirstDirectDebit,
        amount = amount.orEmpty(),
        cancelReasonShortLabel = getDescriptionFactory(),
        cancelReasonDetailLabel = toStatusLabel(),
        cancelReason = cancelReason.orEmpty(),
        cancelDate = cancelDate?.formatShort().orEmpty(),
        recurrence = if (isFlaggedFirstDirectDebit) recurrence.label else null,
        isHistoryStatus = isImputedOrUpcoming(),
        mandateId = "${mandateInformation?.entityCode}-${mandateInformation?.id}",
        accountId = accountId.orEmpty(),
        isForbiddenAccount = topForbiddenAccount.orFalse(),
        actionMandateInformation = actionMandate,
    )
}
