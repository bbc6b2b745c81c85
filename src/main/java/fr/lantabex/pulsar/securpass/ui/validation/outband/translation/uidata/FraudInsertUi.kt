/*
 * Holds the title, description and visibility flag for a fraud-information box shown with a
 * transaction.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata

import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

data class FraudInsertUi(
    val title: StringFactory,
    val description: StringFactory,
    var displayFraudInfoBox: Boolean = false,
)
