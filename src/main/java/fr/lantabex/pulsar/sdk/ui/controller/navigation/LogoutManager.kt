/*
 * Handles logout: onLogout shows the confirmation dialog, and confirming calls
 * finalizeDisconnection, which shows a progress message and ends the session.
 * sessionManager.logout runs on the IO scheduler and its errors are turned into completion, so the
 * follow-up action runs on the main thread whether the logout succeeds or fails. The default
 * action reopens login with EXTRA_USER_DISCONNECTED set to true.
 */
package fr.lantabex.pulsar.sdk.ui.controller.navigation

import android.app.Activity
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.authentication.datasource.SessionManager
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.utils.scheduler.SchedulerProvider
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar
import io.reactivex.rxjava3.disposables.Disposable

class LogoutManager(
    private val schedulers: SchedulerProvider,
    private val sessionManager: SessionManager,
    private val logoutAlertBuilder: LogoutAlertBuilder,
    private val configuration: PulsarConfiguration,
) {

    private fun disconnectSession(
        action: () -> Unit
    ): Disposable {
        return sessionManager.logout()
            .onErrorComplete()
            .subscribeOn(schedulers.ioScheduler())
            .observeOn(schedulers.mainThreadScheduler())
            .subscribe { action.invoke() }
    }

    fun finalizeDisconnection(
        activity: Activity,
        action: () -> Unit = {
            activity.openLogin(
                configuration,
                bundleOf(
                    "EXTRA_USER_DISCONNECTED" to true,
                )
            )
        }
    ) {
        // The bar is optional: if the layout has no view with that id, no message is shown and the
        // logout still proceeds.
        val bar = activity.findViewById<ToasterLoadingProgressBar>(R.id.I0)
        bar?.showMessageResource(R.string.g1)
        disconnectSession(action)
    }

    fun onLogout(activity: Activity) {
        logoutAlertBuilder.create(
            activity,
            onDisconnection = {
                finalizeDisconnection(activity)
            }
        )
    }
}
