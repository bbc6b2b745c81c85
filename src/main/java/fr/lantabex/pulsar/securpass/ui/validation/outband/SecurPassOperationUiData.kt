/*
 * Holds what a SecurPass operation screen renders. Both button labels and the illustration default
 * to null, and the fraud insert defaults to two empty strings with false.
 */
package fr.lantabex.pulsar.securpass.ui.validation.outband

import androidx.annotation.DrawableRes
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.securpass.ui.validation.outband.translation.uidata.FraudInsertUi

data class SecurPassOperationUiData(
    val description: StringFactory,
    val details: List<Pair<StringFactory, StringFactory>>,
    val firstButtonLabel: StringFactory? = null,
    val secondButtonLabel: StringFactory? = null,
    val fraudInsertUi: FraudInsertUi = FraudInsertUi(
        empty(),
        empty(),
        false
    ),
    @DrawableRes val illustration: Int? = null
)
