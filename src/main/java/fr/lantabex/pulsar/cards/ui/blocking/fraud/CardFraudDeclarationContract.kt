/*
 * Contract for the fraud-declaration screen: the presenter opens a declaration page or blocks the
 * card, and the view shows a URL or a resolvable description.
 */
package fr.lantabex.pulsar.cards.ui.blocking.fraud

import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface CardFraudDeclarationContract {

    interface View : BaseView<Presenter> {

        fun showUrl(url: String)

        fun showDescription(description: StringFactory)
    }

    interface Presenter : BasePresenter<View> {

        fun openDeclarationPage()

        fun blockCard()
    }
}
