/*
 * Maps a domain Mandate to the mandate detail display model. Nullable text fields become empty
 * strings, recurrence and category type become their labels, and a null signature date gives empty
 * text instead of a short formatted date.
 */
package fr.lantabex.pulsar.directdebit.ui.main.detail

import fr.lantabex.pulsar.directdebit.domain.model.Mandate
import fr.lantabex.pulsar.sdk.utils.date.formatShort

internal fun Mandate.toMandateUIModel(): MandateUIModel = MandateUIModel(
    identification = identification.orEmpty(),
    creditor = creditor.orEmpty(),
    recurrence = recurrence.label,
    uniqueMandateReference = uniqueMandateReference.orEmpty(),
    sepaCreditorIdentifier = sepaCreditorIdentifier.orEmpty(),
    creditorCountryLabel = creditorCountryLabel.orEmpty(),
    signatureDate = signatureDate?.formatShort().orEmpty(),
    categoryType = categoryType.label,
    accountNumber = accountNumber.orEmpty()
)
