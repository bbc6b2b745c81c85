/*
 * Builds an aggregation bank authentication presenter as a Koin factory function. A boolean
 * parameter chooses between the update and create implementations. Both are built from the same
 * scope-resolved scheduler, configuration, use case and tag manager, plus one string resource read
 * from the Android context.
 */
package fr.lantabex.pulsar.accounts.configuration

import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.domain.usecase.aggregation.AggregationUseCase
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.AggregationBankAuthenticationContract
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.AggregationBankAuthenticationCreatePresenter
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.AggregationBankAuthenticationUpdatePresenter
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object AggregationBankAuthenticationPresenterFactory : (Scope, ParametersHolder) -> AggregationBankAuthenticationContract.Presenter {
    override fun invoke(scope: Scope, params: ParametersHolder): AggregationBankAuthenticationContract.Presenter {
        // The first positional parameter must be a Boolean: true yields the update presenter, and
        // false goes to the else branch and yields the create presenter.
        return when (params.component1<Boolean>()) {
            // The update and create branches pass identical arguments in identical order, so only
            // the implementation class differs between the two cases.
            true -> AggregationBankAuthenticationUpdatePresenter(
                    scope.get<SchedulerProvider>(),
                    scope.get<PulsarConfiguration>(),
                    scope.get<AggregationUseCase>(),
                    scope.get<TagManager>(),
                    scope.androidContext().getString(R.string.H6)
            )
            else -> {
                // The string resource is read from the Android context each time this branch runs,
                // just as in the update branch.
                AggregationBankAuthenticationCreatePresenter(
                        scope.get<SchedulerProvider>(),
                        scope.get<PulsarConfiguration>(),
                        scope.get<AggregationUseCase>(),
                        scope.get<TagManager>(),
                        scope.androidContext().getString(R.string.H6)
                )
            }
        }
    }
}
