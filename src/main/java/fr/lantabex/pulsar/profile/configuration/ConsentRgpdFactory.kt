/*
 * Builds the RGPD consent presenter for Koin. All four dependencies come from the scope, and
 * caller parameters are ignored.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.consent.ConsentRgpdContract
import fr.lantabex.pulsar.profile.ui.consent.ConsentRgpdPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConsentRgpdFactory : Function2<Scope, ParametersHolder, ConsentRgpdContract.Presenter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConsentRgpdContract.Presenter {
        // Each get() is resolved from the constructor parameter's type, so a missing definition
        // fails here at creation time.
        return ConsentRgpdPresenter(
            scheduler = scope.get(),
            consentUseCase = scope.get(),
            tagManager = scope.get(),
            pulsarConfiguration = scope.get()
        )
    }

}
