/*
 * Drives the screen that asks for the phone-state permission, choosing between a mandatory and an
 * optional variant from a configuration feature flag. start must run first: it either finishes at
 * once when the permission is already granted or sets the initial screen state. User choices then
 * arrive through accept, grantedPermission, deniedPermission and moreInfo, and each produces
 * either a one-off effect or a new state. Every handler runs inside action, and screen loads are
 * tagged for analytics.
 */
package fr.lantabex.pulsar.risk.ui.required

import android.Manifest.permission.READ_PHONE_STATE
import fr.lantabex.pulsar.risk.R
import fr.lantabex.pulsar.risk.ui.RiskPreferences
import fr.lantabex.pulsar.risk.ui.required.RiskPermissionRequiredEffect.Block
import fr.lantabex.pulsar.risk.ui.required.RiskPermissionRequiredEffect.Finish
import fr.lantabex.pulsar.risk.ui.required.RiskPermissionRequiredEffect.MoreInfo
import fr.lantabex.pulsar.risk.ui.required.RiskPermissionRequiredEffect.Permission
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.ui.mvi.BaseViewModel
import fr.lantabex.pulsar.sdk.ui.mvi.DispatcherProvider
import fr.lantabex.pulsar.sdk.ui.mvi.Empty
import fr.lantabex.pulsar.sdk.ui.utils.permissions.PermissionChecker
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager

internal class RiskPermissionRequiredViewModel(
    dispatcherProvider: DispatcherProvider,
    private val permissionChecker: PermissionChecker,
    private val configuration: PulsarConfiguration,
    private val preferences: RiskPreferences,
    private val tagManager: TagManager
) : BaseViewModel(dispatcherProvider, Empty) {

    /**
     * The flag is read again on every call rather than stored.
     */
    private fun isCallInProgressMandatory() =
        configuration.isFeatureEnabled(GeneralFeatures.CALL_IN_PROGRESS_MANDATORY)

    fun accept() {
        action {
            // Records the first visit as done before the permission request is sent as an effect.
            preferences.setFirstTimeDone()
            sendEffect(Permission(READ_PHONE_STATE))
        }
    }

    fun grantedPermission() {
        action {
            sendEffect(Finish(true))
        }
    }

    fun moreInfo() {
        action {
            val content =
                if (isCallInProgressMandatory())
                    // The explanatory text differs between the mandatory and optional variants.
                    R.string.r
                else
                    R.string.q
            sendEffect(MoreInfo(content))
        }
    }

    fun deniedPermission(shouldExplainPermission: Boolean) {
        action { currentState ->
            val state = (currentState as? RiskPermissionRequiredState) ?: return@action
            // Only one extra explanation is ever shown, because the new state sets canRetry to
            // false. In the mandatory case, a first denial with shouldExplainPermission true shows
            // this screen, and the next denial ends in Block.
            if (state.canRetry && shouldExplainPermission) {
                tagManager.tag("callinprogress_application_Pageload_callinprogress_luttecontrelafraude_autorisationobligatoire")
                setState(
                    RiskPermissionRequiredState(
                        title = R.string.g,
                        description = R.string.k,
                        subDescription = R.string.o,
                        illustration = R.drawable.b,
                        canRetry = false
                    )
                )
            } else if (isCallInProgressMandatory()) {
                sendEffect(Block)
            } else {
                sendEffect(Finish(true))
            }
        }
    }

    fun start() {
        action {
            when {
                // permission already granted
                permissionChecker.isGranted(READ_PHONE_STATE) -> sendEffect(Finish(success = true))
                // mandatory permission => scary call in progress screen
                isCallInProgressMandatory() -> {
                    tagManager.tag("callinprogress_application_Pageload_callinprogress_luttecontrelafraude_obligatoire")
                    // The default values give the mandatory screen, with canRetry true so that one
                    // re-explanation is allowed.
                    setState(RiskPermissionRequiredState())
                }
                // if optional => simple explain screen
                else -> {
                    tagManager.tag("callinprogress_application_Pageload_callinprogress_luttecontrelafraude_nonobligatoire")
                    // canRetry is false here, so a denial skips the second explanation and goes
                    // straight to Finish(true).
                    setState(
                        RiskPermissionRequiredState(
                            title = R.string.h,
                            description = R.string.l,
                            picto = null,
                            infoBox = null,
                            subDescription = R.string.p,
                            accept = R.string.f,
                            canRetry = false
                        )
                    )
                }
            }
        }
    }
}
