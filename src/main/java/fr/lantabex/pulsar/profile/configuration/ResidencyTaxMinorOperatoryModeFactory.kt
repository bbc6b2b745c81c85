/*
 * Creates the help presenter for the residency tax minor operatory mode, which needs only a
 * scheduler provider and a tag manager from the scope.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.help.ResidencyTaxMinorOperatoryModePresenter
import fr.lantabex.pulsar.profile.ui.interstitial.residencytaxminor.help.ResidencyTaxMinorlOperatoryModeContract
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory to build a [ResidencyTaxMinorlOperatoryModeContract.Presenter]
 *
 */
internal object ResidencyTaxMinorOperatoryModeFactory : (Scope, ParametersHolder) -> ResidencyTaxMinorlOperatoryModeContract.Presenter {

    /**
     * Returns a new presenter on each call, typed as the contract interface so callers never
     * depend on the concrete class. The parametersHolder argument is ignored.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ResidencyTaxMinorlOperatoryModeContract.Presenter =
        ResidencyTaxMinorOperatoryModePresenter(
            scope.get<SchedulerProvider>(),
            scope.get<TagManager>()
        )

}
