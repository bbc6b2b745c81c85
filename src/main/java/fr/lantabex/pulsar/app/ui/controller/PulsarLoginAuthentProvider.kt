/*
 * Connects the SDK's login contract to the app: authentication finishes at once, and showing login
 * hands the user to the activity's authentication navigation.
 */
package fr.lantabex.pulsar.app.ui.controller

import android.app.Activity
import fr.lantabex.pulsar.sdk.authentication.ui.LoginAuthentProvider
import fr.lantabex.pulsar.sdk.domain.model.UserParameters
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openAuthentication
import io.reactivex.rxjava3.core.Completable

internal class PulsarLoginAuthentProvider : LoginAuthentProvider {
    /**
     * Completes as soon as it is subscribed, doing no work, so anything chained after it runs
     * straight away.
     */
    override fun authenticate() = Completable.complete()
    override fun showLogin(activity: Activity, user: UserParameters) {
        activity.openAuthentication(user)
    }
}
