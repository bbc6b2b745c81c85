/*
 * Shows the confirmation popup for leaving bank aggregation. It first tags a page-load analytics
 * event, then builds a two-button dialog. The quit button tags a click event and opens the
 * synthesis screen, while the cancel button only has its label set here. Both events carry the
 * caller's previous page name.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation

import android.app.Activity
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.sdk.utils.analytics.TagManager
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showAntagonistResDialog

fun Activity.showAggregationCloseDialog(
    tagManager: TagManager,
    previousActivity: String
) {
    // Tagged before the dialog is built, so the page load is recorded even if the user leaves
    // without pressing either button.
    tagManager.tag(
        "comptes_application_Pageload_agregation-popinfermeture",
        "previous_page_name" to previousActivity
    )
    showAntagonistResDialog(
        this,
        null,
        R.string.aggregation_close_dialog_title,
        DialogButtons.Antagonist(
            getString(R.string.aggregation_close_dialog_quit),
            {
                tagManager.tag(
                    "comptes_application_Clickevent_agregation-popinfermeture_quitter",
                    "previous_page_name" to previousActivity
                )
                AccountNavigationHelper.openSynthesis(this@showAggregationCloseDialog)
            },
            getString(R.string.aggregation_close_dialog_cancel)
        )
    ).show()
}
