/*
 * Opens screens from any Activity through explicit Intents, putting the arguments into extras
 * under shared key constants so the target activity can read them.
 */
package fr.lantabex.pulsar.greencoach.ui.controller

import android.app.Activity
import android.content.Intent
import fr.lantabex.pulsar.greencoach.ui.myexpenses.MyExpensesActivity
import fr.lantabex.pulsar.greencoach.ui.webview.CozynergyActivity

object NavigationHelper {
    fun openCozynergy(
        activity: Activity,
        withPortal: Boolean,
    ) {
        val intent = Intent(activity, CozynergyActivity::class.java).apply {
            putExtra(GREENCOACH_INTENT_COZYNERGY_PORTAL, withPortal)
        }
        // A null options Bundle starts the activity with default launch options.
        activity.startActivity(intent, null)
    }

    fun openMyExpenses(
        activity: Activity,
        categoryIds: ArrayList<Int>,
        res: Int,
        tag: String,
    ) {
        val intent = Intent(activity, MyExpensesActivity::class.java).apply {
            // The ids go in as an Integer ArrayList extra, so the receiver must read them with
            // getIntegerArrayListExtra under the same key.
            putIntegerArrayListExtra(GREENCOACH_INTENT_CATEGORY_ID, categoryIds)
            // res is stored as a plain Int extra under the title key.
            putExtra(GREENCOACH_INTENT_CATEGORY_TITLE, res)
            putExtra(GREENCOACH_INTENT_EXPENSES_TAG, tag)
        }
        activity.startActivity(intent, null)
    }
}
