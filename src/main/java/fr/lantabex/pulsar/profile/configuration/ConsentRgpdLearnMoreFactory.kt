/*
 * Builds the RGPD "learn more" presenter from two scope dependencies, ignoring caller parameters.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.consent.learnmore.ConsentRgpdLearnMoreContract
import fr.lantabex.pulsar.profile.ui.consent.learnmore.ConsentRgpdLearnMorePresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConsentRgpdLearnMoreFactory : Function2<Scope, ParametersHolder, ConsentRgpdLearnMoreContract.Presenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConsentRgpdLearnMoreContract.Presenter {
        // Both arguments are resolved by the declared parameter types, so no qualifier
        // distinguishes configurations.
        return ConsentRgpdLearnMorePresenter(
            scheduler = scope.get(),
            configuration = scope.get()
        )
    }

}
