/*
 * Decides the texts of the feature-not-allowed screen. Setup looks up the feature's string
 * resources and sends the header immediately. It then loads related persons and builds the message
 * from the feature text followed by a sentence about those persons. A failed load still produces
 * the message, using the no-relation sentence.
 */
package fr.lantabex.pulsar.cards.ui.manage.error.featurenotallowed

import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.usecase.card.CardManageUseCase
import fr.lantabex.pulsar.cards.ui.model.card.CardFeatureStringResource
import fr.lantabex.pulsar.cards.ui.model.card.UserFunctionServiceCode
import fr.lantabex.pulsar.sdk.ui.AbstractPresenter
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.joinParts
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider

internal class CardFeatureNotAllowedPresenter(scheduler: SchedulerProvider,
                                     private val useCase: CardManageUseCase)
    : AbstractPresenter<CardFeatureNotAllowedContract.View>(scheduler),
        CardFeatureNotAllowedContract.Presenter {

    override fun setup(function: UserFunctionServiceCode, isActivating: Boolean) {
        // When no resource matches, the default header is used; the same lookup runs again in
        // showActionNotAllowed with identical arguments.
        val featureStringResource = CardFeatureStringResource.getFeatureStringResource(function, isActivating, true)

        view.setMainTitle(fromResources(featureStringResource?.header ?: R.string.card_feature_not_allowed_default_header))

        // The message is shown even when the related persons could not be loaded
        useCase.loadRelatedPersons().handleSubscription(
                { showActionNotAllowed(function, isActivating, it) },
                { showActionNotAllowed(function, isActivating, null) }
        )
    }

    /**
     * For a null or empty list, the no-relation string is used. For three relations, the plural
     * form for quantity 3 is chosen and filled with the items joined by ", ".
     */
    private fun buildRelationsMessage(relations: List<*>?): StringFactory {
        return if (relations.isNullOrEmpty())
            fromResources(R.string.card_feature_not_allowed_no_relation)
        else
            fromQuantityResources(R.plurals.card_feature_not_allowed_relations, relations.size, relations.joinToString())
    }

    private fun showActionNotAllowed(function: UserFunctionServiceCode, isActivating: Boolean, relations: List<*>?) {
        val featureStringResource = CardFeatureStringResource.getFeatureStringResource(function, isActivating, true)

        // With no matching resource, nothing is sent: the view keeps the default header, and the
        // loader stays as setMainTitle left it.
        if (featureStringResource != null) {
            // For example, a feature message and "two related persons…" become one string
            // separated by a single space.
            val messageBuilder: StringFactory = joinParts(
                    " ",
                    featureStringResource.message,
                    buildRelationsMessage(relations)
            )
            view.showActionNotAllowed(fromResources(featureStringResource.title), messageBuilder)
        }
    }
}
