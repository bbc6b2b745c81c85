/*
 * Builds Intents for the SecurPass screens and starts them from an Activity, a Fragment, a plain
 * Context or through PulsarConfiguration, and shows two generic error messages after sending an
 * error tag. Options travel as Intent extras under string keys, and enum values are stored as
 * their ordinal Int, so each receiving screen must read the same key and map the number back with
 * the same enum. The enrolment entry points all go through putEnrolmentExtras, so they put the
 * same enrolment extras. Many other screens open either with a plain startActivity or as modal
 * activities with FLAG_ACTIVITY_CLEAR_TOP.
 */
package fr.lantabex.pulsar.securpass.ui.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.domain.model.securpass.EnrolmentOriginType
import fr.lantabex.pulsar.sdk.domain.model.securpass.ProcessContextType
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.makeCustomAnimationOptions
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.configuration.SecurPassCustomTags
import fr.lantabex.pulsar.securpass.configuration.sendErrorTag
import fr.lantabex.pulsar.securpass.ui.biometric.activatebiometric.ActivateBiometricActivity
import fr.lantabex.pulsar.securpass.ui.blocked.BlockedPinActivity
import fr.lantabex.pulsar.securpass.ui.changepin.ChangePinActivity
import fr.lantabex.pulsar.securpass.ui.enrolment.EnrolmentActivity
import fr.lantabex.pulsar.securpass.ui.forgot.ForgotPinActivity
import fr.lantabex.pulsar.securpass.ui.ineligible.SecurPassIneligibleActivity
import fr.lantabex.pulsar.securpass.ui.notification.NotificationSecurPassActivity
import fr.lantabex.pulsar.securpass.ui.onboarding.adapter.SecurPassOnBoardingEntry
import fr.lantabex.pulsar.securpass.ui.settings.SecurPassSettingsActivity
import fr.lantabex.pulsar.securpass.ui.settings.faq.SecurPassFaqActivity
import fr.lantabex.pulsar.securpass.ui.settings.friendlyName.SecurPassFriendlyNameActivity
import fr.lantabex.pulsar.securpass.ui.success.type.ConfirmProcessType
import fr.lantabex.pulsar.securpass.ui.validation.outband.ConfirmOperationOutbandActivity
import fr.lantabex.pulsar.securpass.ui.validation.outband.success.OutbandSuccessActivity

/* ENROLMENT */

fun createEnrolmentIntent(
    activity: Activity,
    enrolmentOriginType: EnrolmentOriginType,
    processContextType: ProcessContextType?
): Intent {
    // Only builds the Intent without starting it; startEnrolment hands it to startModalActivity,
    // and public callers may launch it their own way.
    return Intent(activity, EnrolmentActivity::class.java)
        .putEnrolmentExtras(enrolmentOriginType, processContextType)
}

/**
 * Changes and returns the same Intent so calls can be chained. PROCESS_CONTEXT is put only when a
 * context is given, so a reader finds the extra absent instead of a default; ENROLMENT_ORIGIN is
 * always put. Example: a null context and an origin whose ordinal is 2 leave a single extra,
 * ENROLMENT_ORIGIN = 2.
 */
private fun Intent.putEnrolmentExtras(
    enrolmentOriginType: EnrolmentOriginType,
    processContextType: ProcessContextType?
): Intent {
    processContextType?.let {
        putExtra("PROCESS_CONTEXT", it.ordinal)
    }
    putExtra("ENROLMENT_ORIGIN", enrolmentOriginType.ordinal)
    return this
}

/**
 * Sends the technical-error tag before showing the generic message, with only the label of the
 * primary action set.
 */
internal fun showPageloadActivationError(activity: AbstractActivity) {
    activity.tagManager.sendErrorTag(
        "securpass_application_Pageload_activation_erreur",
        SecurPassCustomTags.ErrorType.TECHNICAL_ERROR
    )
    activity.showGenericMessage(
            messageOptions = MessageOptions(
                title = fromResources(R.string.Q0),
                message = fromResources(R.string.M2),
                illustration = R.drawable.d
            ),
            actionOptions = ActionOptions(
                primaryActionName = fromResources(R.string.j)
            )
    )
}

/**
 * Same steps as showPageloadActivationError, but tagged as service unavailable and with no
 * illustration passed. action defaults to a no-op lambda and becomes primaryAction; a caller's
 * explicit null is passed on unchanged.
 */
internal fun displaySecurPassUnavailable(
    activity: AbstractActivity,
    action: ((AppCompatDialogFragment) -> Unit)? = {}
) {
    activity.tagManager.sendErrorTag(
        "securpass_application_Pageload_autre_erreur",
        SecurPassCustomTags.ErrorType.SERVICE_UNAVAILABLE
    )
    activity.showGenericMessage(
            messageOptions = MessageOptions(
                title = fromResources(R.string.n),
                message = fromResources(R.string.U3)
            ),
            actionOptions = ActionOptions(
                primaryAction = action,
                primaryActionName = fromResources(R.string.j)
            )
    )
}

internal fun navigateToChangePin(activity: Activity) {
    activity.startActivity(Intent(activity, ChangePinActivity::class.java), null)
}

internal fun startEnrolment(
    activity: Activity,
    enrolmentOriginType: EnrolmentOriginType,
    processContextType: ProcessContextType? = null
) {
    // Passes only the Intent to startModalActivity, unlike the FAQ-style helpers below, which also
    // give FLAG_ACTIVITY_CLEAR_TOP.
    activity.startModalActivity(
        createEnrolmentIntent(activity, enrolmentOriginType, processContextType)
    )
}

/**
 * With a launcher, the enrolment result comes back to the launcher's callback and the transition
 * is given as launch options. Without one, the screen starts with no result, and the transition is
 * set afterwards on the host activity. Both branches mark the Intent as modal and add the same
 * enrolment extras; requireContext throws if the fragment is not attached.
 */
internal fun startEnrolmentFromFragment(
    fragment: Fragment,
    enrolmentOriginType: EnrolmentOriginType,
    processContextType: ProcessContextType? = null,
    launcher: ActivityResultLauncher<Intent>? = null
) {
    launcher?.let {
        val intent = Intent(
            fragment.requireContext(),
            EnrolmentActivity::class.java
        )
        intent.putExtra("EXTRA_MODAL_ACTIVITY", true)
        intent.putEnrolmentExtras(enrolmentOriginType, processContextType)
        it.launch(
            intent,
            fragment.requireContext().makeCustomAnimationOptions()
        )
    } ?: run {
        val intent = Intent(
            fragment.requireContext(),
            EnrolmentActivity::class.java
        )
        intent.putExtra("EXTRA_MODAL_ACTIVITY", true)
        intent.putEnrolmentExtras(enrolmentOriginType, processContextType)
        fragment.startActivity(intent)
        // Skipped when the fragment has no activity any more; it has to come right after
        // startActivity for the transition to apply to that launch.
        fragment.activity?.overridePendingTransition(
            fr.lantabex.pulsar.sdk.R.anim.b,
            fr.lantabex.pulsar.sdk.R.anim.a
        )
    }
}

/* OUT-BAND */

fun startConfirmOperationOutband(context: Context) {
    // Because any Context is accepted, FLAG_ACTIVITY_NEW_TASK is needed when the caller is not an
    // Activity. FLAG_ACTIVITY_CLEAR_TOP brings back an instance already in that task and finishes
    // the activities above it, so no second copy is stacked.
    val intent = Intent(context, ConfirmOperationOutbandActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_NEW_TASK
    }
    context.startActivity(intent, null)
}

/**
 * The success screen's result is delivered to the caller's launcher through the launchActivity
 * extension.
 */
internal fun startOutbandSuccess(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
    activity.launchActivity(
        Intent(activity, OutbandSuccessActivity::class.java),
        launcher
    )
}

/* BLOCKED PIN */

internal fun startBlockedPin(
    activity: Activity,
    processContextType: ProcessContextType,
    isFromSecurPassOnly: Boolean = false,
    keyringId: String? = null
) {
    val intent = Intent(
        activity,
        BlockedPinActivity::class.java
    )
    // PROCESS_CONTEXT is stored as an ordinal, and the flag defaults to false.
    // SECURPASS_KEYRING_ID is put only for a non-null id, so the screen must treat a missing extra
    // as no keyring.
    intent.apply {
        putExtra("PROCESS_CONTEXT", processContextType.ordinal)
        putExtra("LOCKED_FROM_SECURPASS_ONLY", isFromSecurPassOnly)
        keyringId?.let {
            putExtra("SECURPASS_KEYRING_ID", it)
        }
    }
    activity.startActivity(intent, null)
}

/* FAQ */

internal fun navigateToSecurPassFaq(activity: Activity) {
    activity.startModalActivity(
        Intent(activity, SecurPassFaqActivity::class.java),
        Intent.FLAG_ACTIVITY_CLEAR_TOP,
        null
    )
}

/* Oubli du Code PIN */

internal fun navigateToForgotPin(activity: Activity) {
    activity.startModalActivity(
        Intent(activity, ForgotPinActivity::class.java),
        Intent.FLAG_ACTIVITY_CLEAR_TOP,
        null
    )
}

/* SecurPass nom d'usage */

internal fun navigateToFriendlyName(activity: Activity) {
    activity.startModalActivity(
        Intent(activity, SecurPassFriendlyNameActivity::class.java),
        Intent.FLAG_ACTIVITY_CLEAR_TOP,
        null
    )
}

internal fun navigateToIneligible(activity: Activity) {
    activity.startModalActivity(Intent(activity, SecurPassIneligibleActivity::class.java),
        Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
}

internal fun navigateToNotificationEnrolment(activity: Activity) {
    activity.startModalActivity(
        Intent(activity, NotificationSecurPassActivity::class.java).apply {
            // Stored as an ordinal under CONFIRM_PROCESS, so the notification screen receives
            // ENROLMENT as its process type.
            putExtra("CONFIRM_PROCESS", ConfirmProcessType.ENROLMENT.ordinal)
        },
        Intent.FLAG_ACTIVITY_CLEAR_TOP,
        null
    )
}

internal fun navigateToHomeWithOnBoarding(
    pulsarConfiguration: PulsarConfiguration,
    activity: Activity,
    securPassOnBoardingEntry: SecurPassOnBoardingEntry
) {
    // Here PulsarConfiguration resolves the target from NavigationKey.SECURPASS_HOME instead of
    // naming an activity class. The entry goes under the same key that Intent.onBoardingEntry
    // reads, and bundleOf stores it as a Serializable, which matches the getSerializableExtra read
    // there.
    pulsarConfiguration.navigateTo(
        activity = activity,
        key = NavigationKey.SECURPASS_HOME,
        navigationParameters = NavigationParameters(
            bundle = bundleOf ("EXTRA_INTERSTITIAL_INTENT_ON_BOARDING_ENTRY" to
                             securPassOnBoardingEntry)
        )
    )
}

/**
 * Plain start with no extras, flags or modal handling, the same as navigateToActivateBiometric and
 * navigateToChangePin.
 */
internal fun navigateToSettings(activity: Activity) {
    activity.startActivity(Intent(activity, SecurPassSettingsActivity::class.java), null)
}

internal fun navigateToActivateBiometric(activity: Activity) {
    activity.startActivity(Intent(activity, ActivateBiometricActivity::class.java), null)
}
