/*
 * Row models for the incur list: a section header holding only its text, or an incur row holding
 * everything needed to draw it.
 */
package fr.lantabex.pulsar.accounts.ui.incur

import fr.lantabex.pulsar.accountssdk.domain.model.CardVisual
import fr.lantabex.pulsar.accountssdk.domain.model.IncurPeriod
import fr.lantabex.pulsar.sdk.ui.amount.ColoredAmount
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

sealed interface CardIncurUIModel {

    data class SectionUIModel(
        val text: StringFactory,
    ) : CardIncurUIModel

    /**
     * incurId and incurPeriod are also passed on to the detail screen.
     */
    data class IncurUIModel(
        val incurId: String,
        val cardVisual: CardVisual,
        val cardNumber: StringFactory,
        val cardLabel: String,
        val cardOwner: String,
        val cardBalance: ColoredAmount,
        val incurPeriod: IncurPeriod,
        val date: StringFactory,
        val areDetailsEnabled: Boolean,
    ) : CardIncurUIModel
}
