/*
 * Builds a thresholds increase presenter for Koin. The three leading arguments are resolved from
 * the scope by the types the presenter expects, and two Strings plus a Boolean come from the call
 * parameters.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.thresholds.increase.ThresholdsIncreaseContract
import fr.lantabex.pulsar.cards.ui.thresholds.increase.ThresholdsIncreasePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ThresholdsIncreaseFactory private constructor() : (Scope, ParametersHolder) -> ThresholdsIncreaseContract.Presenter {

    companion object {
        val instance = ThresholdsIncreaseFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): ThresholdsIncreaseContract.Presenter {
        // Values are read by position: the first String passed goes to firstText, the second to
        // secondText, and then comes the Boolean.
        val (firstText: String, secondText: String, flag: Boolean) = params
        return ThresholdsIncreasePresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            firstText,
            secondText,
            flag
        )
    }
}
