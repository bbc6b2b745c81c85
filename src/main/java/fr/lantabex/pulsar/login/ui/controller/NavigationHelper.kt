/*
 * Extensions on Activity that pass an Intent and a caller-supplied result launcher to
 * launchActivity. One takes any Intent; the other builds the Intent for
 * ReEnrolmentSecurPassActivity from this Activity.
 */
package fr.lantabex.pulsar.login.ui.controller

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import fr.lantabex.pulsar.login.ui.login.securpass.transfer.ReEnrolmentSecurPassActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.launchActivity

fun Activity.startForResult(
    intent: Intent,
    launcher: ActivityResultLauncher<Intent>
) {
    launchActivity(intent, launcher)
}

fun Activity.startReEnrolmentSecurPass(launcher: ActivityResultLauncher<Intent>) {
    launchActivity(Intent(this, ReEnrolmentSecurPassActivity::class.java), launcher)
}
