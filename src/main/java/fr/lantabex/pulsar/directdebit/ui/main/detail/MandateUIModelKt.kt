package fr.lantabex.pulsar.directdebit.ui.main.detail

import fr.lantabex.pulsar.directdebit.domain.model.Mandate
import fr.lantabex.pulsar.sdk.utils.date.formatShort

/**
 * Missing text fields become empty strings and a missing signature date becomes an empty string,
 * so the UI model never holds nulls.
 */
internal fun Mandate.toMandateUIModel(): MandateUIModel = MandateUIModel(
    id = identification.orEmpty(),
    creditor = creditor.orEmpty(),
    recurrence = recurrence.label,
    transactionReference = uniqueMandateReference.orEmpty(),
    creditorIdentifier = sepaCreditorIdentifier.orEmpty(),
    creditorCountry = creditorCountryLabel.orEmpty(),
    signatureDate = signatureDate?.formatShort().orEmpty(),
    category = categoryType.title,
    accountNumber = accountNumber.orEmpty()
)
