/*
 * Supplies the Koin definition for the FAQ presenter, mixing scope-resolved collaborators with one
 * value the caller passes in.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.faq.CardFaqContract
import fr.lantabex.pulsar.cards.ui.faq.CardFaqPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the FAQ presenter; the first parameter is the section name.
 *
 */
internal object FaqPresenterFactory : (Scope, ParametersHolder) -> CardFaqContract.Presenter {
    /**
     * The section key comes from the first injected parameter, read as a String; resolving without
     * one fails.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder) = CardFaqPresenter(
        scheduler = scope.get(),
        repository = scope.get(),
        sectionKey = holder.component1<String>(),
        tagManager = scope.get()
    )
}
