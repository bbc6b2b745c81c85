/*
 * Pairs a status text with the drawable and style design that toUiModel attaches to it.
 */
package fr.lantabex.pulsar.directdebit.ui.main.transactions

import fr.lantabex.pulsar.directdebit.domain.model.DirectDebitStatusDesign
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class DirectDebitUIStatusModel(
    val statusLabel: StringFactory,
    val statusDesign: DirectDebitStatusDesign,
)
