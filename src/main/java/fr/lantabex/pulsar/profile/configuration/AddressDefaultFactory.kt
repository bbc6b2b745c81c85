/*
 * Builds the address-default presenter by pulling its four collaborators out of a Koin scope. As a
 * stateless object typed as (Scope, ParametersHolder) -> Presenter, it can be handed to Koin
 * wherever a definition lambda is expected.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.media.address.modop.AddressDefaultContract
import fr.lantabex.pulsar.profile.ui.media.address.modop.AddressDefaultPresenter
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory to build a [AddressDefaultContract.Presenter]
 *
 */
internal object AddressDefaultFactory : (Scope, ParametersHolder) -> AddressDefaultContract.Presenter {

    /**
     * Each call constructs a fresh presenter and ignores any injection parameters. If a binding is
     * missing, scope.get throws.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AddressDefaultContract.Presenter =
        AddressDefaultPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<PulsarConfiguration>(),
            scope.get<TagManager>(),
            scope.get<InterstitialManager>()
        )

}
