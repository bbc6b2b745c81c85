/*
 * Extension functions that build an explicit Intent for each smart-withdrawal screen and start it.
 * A screen opens directly, as a modal, or through an ActivityResultLauncher that receives its
 * result. Key lists travel as a string-array extra, and several screens forward their result to
 * the activity awaiting their caller's result.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.makeCustomAnimationOptions
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult
import fr.lantabex.pulsar.smartwithdrawal.ui.contact.SmartWithdrawalContactActivity
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.SmartWithdrawalTokenCreationActivity
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.accounts.SmartWithdrawalAccountsActivity
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.confirmation.SmartWithdrawalTokenConfirmationActivity
import fr.lantabex.pulsar.smartwithdrawal.ui.creation.success.SmartWithdrawalTokenCreationSuccessActivity
import fr.lantabex.pulsar.smartwithdrawal.ui.details.SmartWithdrawalTokenDetailActivity
import fr.lantabex.pulsar.smartwithdrawal.ui.eula.SmartWithdrawalEulaActivity
import fr.lantabex.pulsar.smartwithdrawal.ui.subscription.SmartWithdrawalSubscriptionActivity
import fr.lantabex.pulsar.smartwithdrawal.ui.subscription.activated.SmartWithdrawalActivatedActivity
import fr.lantabex.pulsar.smartwithdrawal.ui.subscription.confirmation.SmartWithdrawalConfirmationPasswordActivity
import fr.lantabex.pulsar.smartwithdrawal.ui.subscription.information.SmartWithdrawalInformationPasswordActivity
import fr.lantabex.pulsar.smartwithdrawal.ui.subscription.password.SmartWithdrawalCreationPasswordActivity
import fr.lantabex.pulsar.smartwithdrawal.ui.timelimit.SmartWithdrawalTimeLimitActivity

/**
 * A launcher makes the EULA screen return its result to it; without one, the screen opens as a
 * plain modal. Both branches pass FLAG_ACTIVITY_CLEAR_TOP.
 */
fun Activity.startEula(launcher: ActivityResultLauncher<Intent>? = null) {
    val intent = Intent(this, SmartWithdrawalEulaActivity::class.java)
    if (launcher != null) {
        startModalForResult(intent, launcher, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    } else {
        startModalActivity(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }
}

fun Context.startActivated() =
    Intent(this, SmartWithdrawalActivatedActivity::class.java)
        .let { startActivity(it, null) }

/**
 * requireContext throws IllegalStateException if the fragment is detached. The launcher gets the
 * creation result, and the launch options come from makeCustomAnimationOptions.
 */
fun Fragment.startTokenCreation(launcher: ActivityResultLauncher<Intent>) {
    val intent = Intent(requireContext(), SmartWithdrawalTokenCreationActivity::class.java)
    intent.putExtra("EXTRA_MODAL_ACTIVITY", true)
    launcher.launch(intent, requireContext().makeCustomAnimationOptions())
}

/**
 * Both branches add the modal extra, but only the launcher branch returns a result. The other
 * branch applies modal_enter and modal_exit through the host activity, and skips them when the
 * fragment has none.
 */
fun Fragment.startTokenDetail(launcher: ActivityResultLauncher<Intent>? = null) {
    if (launcher != null) {
        val intent = Intent(requireContext(), SmartWithdrawalTokenDetailActivity::class.java)
        intent.putExtra("EXTRA_MODAL_ACTIVITY", true)
        launcher.launch(intent, requireContext().makeCustomAnimationOptions())
    } else {
        val intent = Intent(requireContext(), SmartWithdrawalTokenDetailActivity::class.java)
        intent.putExtra("EXTRA_MODAL_ACTIVITY", true)
        startActivity(intent)
        activity?.overridePendingTransition(R.anim.modal_enter, R.anim.modal_exit)
    }
}

/**
 * The keys are copied into an ArrayList because putStringArrayListExtra takes only that type. An
 * empty list still sets the extra, so getKeysFromIntent returns an empty list, not null.
 */
fun Activity.launchConfirmationPassword(
    keys: List<String>,
    launcher: ActivityResultLauncher<Intent>
) {
    Intent(this, SmartWithdrawalConfirmationPasswordActivity::class.java)
        .apply { putStringArrayListExtra("smartwithdrawal.keys.extra", keys.toCollection(ArrayList())) }
        .let { launchActivity(it, launcher) }
}

/**
 * The result arrives in the caller's launcher callback through launchActivity, as it does for
 * launchAccounts.
 */
fun Activity.startSubscription(launcher: ActivityResultLauncher<Intent>) =
    Intent(this, SmartWithdrawalSubscriptionActivity::class.java)
        .run { launchActivity(this, launcher) }

fun Activity.launchAccounts(launcher: ActivityResultLauncher<Intent>) =
    Intent(this, SmartWithdrawalAccountsActivity::class.java)
        .run { launchActivity(this, launcher) }

/**
 * FLAG_ACTIVITY_FORWARD_RESULT sends the new screen's result to whichever activity awaits this
 * caller's result. Password creation and information use the same flag.
 */
fun Context.startTokenConfirmation() =
    Intent(this, SmartWithdrawalTokenConfirmationActivity::class.java)
        .apply { addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT) }
        .let { startActivity(it, null) }

fun Context.startTimeLimit() =
    Intent(this, SmartWithdrawalTimeLimitActivity::class.java)
        .let { startActivity(it, null) }

fun Context.startTokenCreationSuccess() =
    Intent(this, SmartWithdrawalTokenCreationSuccessActivity::class.java)
        .let { startActivity(it, null) }

fun Context.startCreationPassword() =
    Intent(this, SmartWithdrawalCreationPasswordActivity::class.java)
        .apply { addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT) }
        .let { startActivity(it, null) }

fun Context.startInformationPassword() {
    Intent(this, SmartWithdrawalInformationPasswordActivity::class.java)
        .apply { addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT) }
        .let { startActivity(it, null) }
}

fun Context.startContact() {
    Intent(this, SmartWithdrawalContactActivity::class.java)
        .let { startActivity(it, null) }
}

/**
 * Leaves the fragment's screen as the back action does, so the previous screen shows again.
 */
fun navigateToPreviousScreen(fragment: Fragment) {
    // Registered OnBackPressedCallbacks get the event first, so an enabled one can keep the screen
    // open. The call does nothing when the fragment has no activity.
    fragment.activity?.onBackPressedDispatcher?.onBackPressed()
}
