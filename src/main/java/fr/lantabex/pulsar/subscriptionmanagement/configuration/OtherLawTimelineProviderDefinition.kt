/*
 * Builds an OtherLawTimelineProvider around a home loan timeline helper taken from the scope,
 * ignoring the parameters holder.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.OtherLawTimelineProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OtherLawTimelineProviderDefinition : Function2<Scope, ParametersHolder, OtherLawTimelineProvider> {

    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): OtherLawTimelineProvider {
        // The helper is looked up again on each invocation of this definition.
        return OtherLawTimelineProvider(homeLoanTimeLineHelper = scope.get())
    }

}
