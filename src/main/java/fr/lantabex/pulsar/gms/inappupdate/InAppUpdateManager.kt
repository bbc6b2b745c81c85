/*
 * Checks Google Play for a newer build and, depending on the UPDATE_VERSION_STATE setting, starts
 * a flexible or an immediate in-app update. checkForUpdate must run first: it stores the activity
 * and creates the AppUpdateManager that the other methods use. It then routes the update info to
 * handleUpdateAvailable or handleDeveloperTriggeredUpdate and registers this object as
 * install-state listener. A finished flexible download reaches onStateUpdate, which shows a
 * snackbar whose action installs the update; onDestroy detaches the listener and drops the
 * manager.
 */
package fr.lantabex.pulsar.gms.inappupdate

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import fr.lantabex.pulsar.comm.extension.android.makeToast
import fr.lantabex.pulsar.gms.R
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.configuration.general.GeneralParams
import fr.lantabex.pulsar.sdk.configuration.general.findGeneralConfiguration
import fr.lantabex.pulsar.sdk.platform.InAppUpdate
import timber.log.Timber

class InAppUpdateManager(private val configuration: PulsarConfiguration) : InAppUpdate,
    InstallStateUpdatedListener {

    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Set only by checkForUpdate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    /**
     * Despite its name it holds the last updateAvailability value, not an InstallStatus.
     */
    private var installStatus: Int = 0
    /**
     * Cleared when the user refuses the flexible prompt and never set back, so later checks on
     * this instance skip the flexible flow.
     */
    private var showUpdatePrompt: Boolean = true

    companion object

    private fun showInstallSnackbar() {
        val view: View = ActivityCompat.requireViewById(activity, android.R.id.content)
        val snackbar: Snackbar =
            Snackbar.make(
                view,
                activity.getString(R.string.in_app_update_downloaded),
                Snackbar.LENGTH_INDEFINITE
            )
        // The action does nothing once onDestroy has nulled the manager.
        snackbar.setAction(activity.getString(R.string.in_app_update_restart)) {
            appUpdateManager?.completeUpdate()
        }
        snackbar.show()
    }

    // "1": optional flexible update, "2": forced immediate update
    private fun handleUpdateAvailable(
        appUpdateInfo: AppUpdateInfo,
        updateVersionState: String
    ) {
        Timber.d("check for update : Update available")
        if (updateVersionState == "1") {
            if (showUpdatePrompt) {
                // Request codes 880 and 881 tell the two flows apart; onActivityResult only
                // inspects 880.
                startUpdateFlow(appUpdateInfo, AppUpdateType.FLEXIBLE, 880)
            }
        } else {
            if (updateVersionState == "2") {
                startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE, 881)
                // The activity is finished directly after the start call, without waiting for the
                // flow's result.
                activity.finish()
            } else {
                Timber.d("check for update : No update enabled from BapiParam")
            }
        }
    }

    private fun handleDeveloperTriggeredUpdate(
        appUpdateInfo: AppUpdateInfo,
        updateVersionState: String
    ) {
        Timber.d("check for update : Developer triggered update in progress")
        if (updateVersionState == "1") {
            // A flexible update still downloading gets no snackbar here; onStateUpdate shows it
            // once the download finishes, after the listener is registered.
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                Timber.d("DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS & InstallStatus.DOWNLOADED")
                showInstallSnackbar()
            }
        } else {
            if (updateVersionState == "2") {
                // An interrupted immediate update is resumed, but unlike handleUpdateAvailable the
                // activity stays open.
                startUpdateFlow(appUpdateInfo, AppUpdateType.IMMEDIATE, 881)
            }
        }
    }

    private fun startUpdateFlow(info: AppUpdateInfo, type: Int, myRequestCode: Int) {
        val build: AppUpdateOptions =
            AppUpdateOptions.newBuilder(type)
                .build()
        appUpdateManager?.startUpdateFlowForResult(
            info,
            activity,
            build,
            myRequestCode
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 880) {
            // -1 is Activity.RESULT_OK; any other code, such as a cancel, counts as a refusal.
            if (resultCode != -1) {
                activity.makeToast(activity.getString(R.string.in_app_update_refused))
                showUpdatePrompt = false
            } else {
                activity.makeToast(activity.getString(R.string.in_app_update_accepted))
            }
        }
    }

    override fun checkForUpdate(activity: Activity) {
        this.activity = activity
        // Repeated calls detach this listener from the previous manager before replacing it, so
        // only one manager reports state changes to it.
        appUpdateManager?.unregisterListener(this)
        appUpdateManager = AppUpdateManagerFactory.create(activity)
        // Read once per check, so a configuration change only applies on the next call.
        val updateVersionState: String =
            configuration.findGeneralConfiguration()
                .formatTechnicalParam(GeneralParams.UPDATE_VERSION_STATE)
        Timber.d("Checking for updates")
        appUpdateManager?.let { manager ->
            manager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                this.installStatus = appUpdateInfo.updateAvailability()
                when (installStatus) {
                    UpdateAvailability.UPDATE_AVAILABLE -> handleUpdateAvailable(
                        appUpdateInfo, updateVersionState
                    )
                    UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> handleDeveloperTriggeredUpdate(
                        appUpdateInfo, updateVersionState
                    )
                    else -> Timber.d("check for update : No Update available")
                }
                // If checkForUpdate ran again before this success callback, a newer manager is
                // current and the stale one is not registered, since onDestroy could no longer
                // unregister it.
                if (appUpdateManager === manager) {
                    manager.registerListener(this)
                }
            }.addOnFailureListener { exception ->
                Timber.d("Failed to check for update !!! => $exception")
            }
        }
    }

    override fun onDestroy() {
        appUpdateManager?.unregisterListener(this)
        appUpdateManager = null
    }

    override fun onStateUpdate(state: InstallState) {
        val installStatus: Int = state.installStatus()
        when (installStatus) {
            InstallStatus.DOWNLOADED -> {
                Timber.d("InstallStatus.DOWNLOADED")
                showInstallSnackbar()
            }
            InstallStatus.INSTALLED -> {
                Timber.d("InstallStatus.INSTALLED")
                // Until an install completes or onDestroy runs, the listener stays registered.
                appUpdateManager?.unregisterListener(this)
            }
            else -> Timber.d("InstallStateUpdatedListener: state: %s", installStatus)
        }
    }

}
