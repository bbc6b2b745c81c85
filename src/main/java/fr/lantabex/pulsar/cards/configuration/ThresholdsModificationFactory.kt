/*
 * Builds a thresholds modification presenter whose two constructor arguments both come from the
 * Koin scope, each resolved by the type expected at its position.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.ThresholdsModificationContract
import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.ThresholdsModificationPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ThresholdsModificationFactory private constructor() : (Scope, ParametersHolder) -> ThresholdsModificationContract.Presenter {

    companion object {
        val instance = ThresholdsModificationFactory()
    }

    /**
     * The parameters holder is ignored, so anything passed when requesting this presenter has no
     * effect.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ThresholdsModificationContract.Presenter {
        return ThresholdsModificationPresenter(
            scope.get(),
            scope.get()
        )
    }
}
