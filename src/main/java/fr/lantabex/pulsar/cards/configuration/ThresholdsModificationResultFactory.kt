/*
 * Builds a thresholds modification result presenter from three collaborators resolved from the
 * Koin scope by the types its constructor declares. No call parameters are read.
 */
package fr.lantabex.pulsar.cards.configuration

import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.result.ThresholdsModificationResultContract
import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.result.ThresholdsModificationResultPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The private constructor and stateless body leave instance as the single object. Its (Scope,
 * ParametersHolder) signature matches the shape of a Koin definition.
 */
internal class ThresholdsModificationResultFactory private constructor() : (Scope, ParametersHolder) -> ThresholdsModificationResultContract.Presenter {

    companion object {
        val instance = ThresholdsModificationResultFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): ThresholdsModificationResultContract.Presenter {
        return ThresholdsModificationResultPresenter(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
