/*
 * Defines the screen's two-way contract. The presenter receives the feature and the activating
 * flag through setup. The view gets back a header title and a title-and-message pair as
 * StringFactory values, which it resolves itself.
 */
package fr.lantabex.pulsar.cards.ui.manage.error.featurenotallowed

import fr.lantabex.pulsar.cards.ui.model.card.UserFunctionServiceCode
import fr.lantabex.pulsar.sdk.ui.BasePresenter
import fr.lantabex.pulsar.sdk.ui.BaseView
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory

interface CardFeatureNotAllowedContract {

    interface View : BaseView<Presenter> {

        fun showActionNotAllowed(titleToDisplay: StringFactory, messageToDisplay: StringFactory)

        fun setMainTitle(mainTitle: StringFactory)
    }

    interface Presenter : BasePresenter<View> {
        fun setup(function: UserFunctionServiceCode, isActivating: Boolean)
    }
}
