/*
 * Builds a thresholds details presenter from a Koin scope and call parameters. Three collaborators
 * come from the scope by type, and a String and a Boolean come from the parameters in that order.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.thresholds.details.ThresholdsDetailsContract
import fr.lantabex.pulsar.cards.ui.thresholds.details.ThresholdsDetailsPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ThresholdsDetailsFactory private constructor() : (Scope, ParametersHolder) -> ThresholdsDetailsContract.Presenter {

    companion object {
        val instance = ThresholdsDetailsFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): ThresholdsDetailsContract.Presenter {
        // Destructuring reads parameters by position, so callers must pass the String first and
        // the Boolean second.
        val (text: String, flag: Boolean) = params
        return ThresholdsDetailsPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            text,
            flag
        )
    }
}
