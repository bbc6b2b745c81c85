/*
 * Creates the landline update presenter from four scope-resolved dependencies. One of them is the
 * ProfileSdkUseCase from the profilesdk package, not the profile package's ProfileUseCase.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.ui.media.landline.LandLineUpdateContract
import fr.lantabex.pulsar.profile.ui.media.landline.LandLineUpdatePresenter
import fr.lantabex.pulsar.profilesdk.domain.usecase.ProfileSdkUseCase
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory to build a [LandLineUpdateContract.Presenter]
 *
 */
internal object LandLineUpdateFactory : (Scope, ParametersHolder) -> LandLineUpdateContract.Presenter {

    /**
     * Dependencies are looked up when this is called, not when the object is loaded. The scope
     * must therefore already hold bindings for all four types when Koin first asks for this
     * presenter.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): LandLineUpdateContract.Presenter =
        LandLineUpdatePresenter(
            scope.get<SchedulerProvider>(),
            scope.get<ProfileSdkUseCase>(),
            scope.get<PulsarConfiguration>(),
            scope.get<TagManager>()
        )

}
