/*
 * Builds a thresholds modification selection presenter whose three constructor arguments are all
 * taken from the Koin scope by their declared types.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.selection.ThresholdsModificationSelectionContract
import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.selection.ThresholdsModificationSelectionPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ThresholdsModificationSelectionFactory private constructor() : (Scope, ParametersHolder) -> ThresholdsModificationSelectionContract.Presenter {

    companion object {
        val instance = ThresholdsModificationSelectionFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): ThresholdsModificationSelectionContract.Presenter {
        // Each scope.get() throws at resolution time if no matching definition is visible in the
        // scope, so the presenter's dependencies must be declared there.
        return ThresholdsModificationSelectionPresenter(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
