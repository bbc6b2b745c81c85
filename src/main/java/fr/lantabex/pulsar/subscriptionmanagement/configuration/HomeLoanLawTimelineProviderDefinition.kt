/*
 * Koin factory function that builds a HomeLoanLawTimelineProvider from the HomeLoanTimeLineHelper
 * found in the resolving scope; it ignores the parameters holder, so callers need not pass any
 * injection parameters.
 */
package fr.lantabex.pulsar.subscriptionmanagement.configuration

import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.HomeLoanLawTimelineProvider
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.HomeLoanTimeLineHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeLoanLawTimelineProviderDefinition : (Scope, ParametersHolder) -> HomeLoanLawTimelineProvider {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ) = HomeLoanLawTimelineProvider(scope.get<HomeLoanTimeLineHelper>())
}
