/*
 * Koin definition that builds a GreenCoachApplicationTutorial, taking its three constructor
 * arguments from the current scope by inferred type.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.onboarding.greencoach.GreenCoachApplicationTutorial
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GREEN_COACH_ONBOARDING_APP_FACTORY: Scope.(ParametersHolder) -> GreenCoachApplicationTutorial = {
    GreenCoachApplicationTutorial(
        get(),
        get(),
        get(),
    )
}
