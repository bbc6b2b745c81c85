/*
 * Creates the tax notice interstitial presenter, which combines configuration, the interstitial
 * manager and the profile use case with the usual scheduler and tag manager. As an object
 * implementing a two-argument function type, it holds nothing between calls and fits Koin's
 * definition signature.
 */
package fr.lantabex.pulsar.profile.configuration

import fr.lantabex.pulsar.profile.domain.usecase.ProfileUseCase
import fr.lantabex.pulsar.profile.ui.interstitial.taxnotice.TaxNoticeInterstitialContract
import fr.lantabex.pulsar.profile.ui.interstitial.taxnotice.TaxNoticeInterstitialPresenter
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.interstitial.InterstitialManager
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory to build a [TaxNoticeInterstitialContract.Presenter]
 *
 */
internal object TaxNoticeInterstitialFactory : (Scope, ParametersHolder) -> TaxNoticeInterstitialContract.Presenter {

    /**
     * InterstitialManager is passed third, ahead of ProfileUseCase. Arguments bind by position, so
     * this order must track the presenter's constructor.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TaxNoticeInterstitialContract.Presenter =
        TaxNoticeInterstitialPresenter(
            scope.get<SchedulerProvider>(),
            scope.get<PulsarConfiguration>(),
            scope.get<InterstitialManager>(),
            scope.get<ProfileUseCase>(),
            scope.get<TagManager>()
        )

}
