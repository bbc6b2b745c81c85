package fr.lantabex.pulsar.checkbook.ui.controller.navigation

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import fr.lantabex.pulsar.checkbook.ui.deliverychoice.CheckbookDeliveryChoiceActivity
import fr.lantabex.pulsar.checkbook.ui.quantitychoice.CheckbookQuantityChoiceActivity
import fr.lantabex.pulsar.checkbook.ui.summary.CheckbookOrderSummaryActivity
import fr.lantabex.pulsar.checkbook.ui.typechoice.CheckbookTypeChoiceActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.makeCustomAnimationOptions

/**
 * Launches [CheckbookDeliveryChoiceActivity].
 *
 * @param launcher The [ActivityResultLauncher] used to start the activity.
 */
fun Activity.launchDeliveryChoice(launcher: ActivityResultLauncher<Intent>) {
    // The intent carries no extras. Any result returns through the callback registered with
    // launcher.
    launcher.launch(Intent(this, CheckbookDeliveryChoiceActivity::class.java))
}

/**
 * Launches [CheckbookQuantityChoiceActivity].
 *
 * @param launcher The [ActivityResultLauncher] used to start the activity.
 */
fun Activity.launchQuantityChoice(launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(Intent(this, CheckbookQuantityChoiceActivity::class.java))
}

/**
 * Launches the order summary.
 *
 * @param launcher The [ActivityResultLauncher] used to start the activity.
 * @see [CheckbookOrderSummaryActivity]
 */
fun Activity.launchOrderSummary(launcher: ActivityResultLauncher<Intent>) {
    launcher.launch(Intent(this, CheckbookOrderSummaryActivity::class.java))
}

/**
 * Launches [CheckbookTypeChoiceActivity] with custom animation options.
 *
 * @param launcher The [ActivityResultLauncher] used to start the activity.
 */
fun Activity.launchTypeChoice(launcher: ActivityResultLauncher<Intent>) {
    // This is the only launch here that passes activity options. The other screens open with the
    // launcher's default transition.
    launcher.launch(
        Intent(this, CheckbookTypeChoiceActivity::class.java),
        makeCustomAnimationOptions()
    )
}
