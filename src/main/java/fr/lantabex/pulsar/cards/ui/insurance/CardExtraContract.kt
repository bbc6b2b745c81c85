/*
 * Contract between CardExtraActivity and its presenter: the view calls loadExtras once per start
 * with the extra type and card code, and the presenter answers with a web URL, insurance data, a
 * title resource or an error tag.
 */
package fr.lantabex.pulsar.cards.ui.insurance

import fr.lantabex.pulsar.cards.domain.model.card.CardExtraType
import fr.lantabex.pulsar.cards.domain.model.card.InsuranceAndAssistanceItemEntity
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView

/**
 * MVP contract for [CardExtraActivity].
 */
internal interface CardExtraContract {

    interface View : BaseView<Presenter> {

        fun showWebView(url: String)

        fun showInsurance(insurance: InsuranceAndAssistanceItemEntity)

        fun displayTitle(titleId: Int)

        fun trackError(tagError: String)
    }

    interface Presenter : BasePresenter<View> {

        fun loadExtras(cardExtraType: CardExtraType, cardCode: String)
    }
}
