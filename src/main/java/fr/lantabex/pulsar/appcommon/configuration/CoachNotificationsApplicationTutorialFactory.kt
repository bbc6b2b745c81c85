/*
 * Koin definition that builds a CoachNotificationsApplicationTutorial, resolving its three
 * constructor arguments from the current scope by inferred type and ignoring the passed
 * parameters.
 */
package fr.lantabex.pulsar.appcommon.configuration

import fr.lantabex.pulsar.appcommon.ui.onboarding.coachnotifications.CoachNotificationsApplicationTutorial
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val COACH_NOTIFICATIONS_ONBOARDING_APP_FACTORY: Scope.(ParametersHolder) -> CoachNotificationsApplicationTutorial = {
    CoachNotificationsApplicationTutorial(
        get(),
        get(),
        get(),
    )
}
