/*
 * Builds a parent-child thresholds offer presenter. Five collaborators come from the Koin scope by
 * the types the constructor expects, followed by a String and a Boolean taken from the call
 * parameters.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.ThresholdsParentChildOfferContract
import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.ThresholdsParentChildOfferPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ThresholdsParentChildOfferFactory private constructor() : (Scope, ParametersHolder) -> ThresholdsParentChildOfferContract.Presenter {

    companion object {
        val instance = ThresholdsParentChildOfferFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): ThresholdsParentChildOfferContract.Presenter {
        // Destructuring is positional, so the String must be passed first and the Boolean second,
        // or the typed read fails.
        val (text: String, flag: Boolean) = params
        return ThresholdsParentChildOfferPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            text,
            flag
        )
    }
}
