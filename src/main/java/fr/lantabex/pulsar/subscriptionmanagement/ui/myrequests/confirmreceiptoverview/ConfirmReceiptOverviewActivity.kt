/*
 * Shows the confirm-receipt overview screen and either closes it or passes the same request and
 * home-loan folder extras on to the check-and-confirm offer screen. Each extra is read on demand
 * from the launching intent, and a missing one throws. On creation a page-load tag is sent with
 * product family and label, then the Compose screen is set up with its two callbacks.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.confirmreceiptoverview

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkandconfirmreceiptoffer.CheckAndConfirmReceiptOfferActivity

class ConfirmReceiptOverviewActivity : MviActivity() {

    /**
     * These are lazy, so each extra is read on first use. Family and label are read when the tag
     * fires; the other three are read only on continue.
     */
    private val myRequestId: String by lazy { stringParam("MY_REQUEST_ID") }
    private val homeLoanFolderId: String by lazy { stringParam("EXTRA_HOME_LOAN_FOLDER_ID") }
    private val homeLoanFolderSimpleId: String by lazy { stringParam("EXTRA_HOME_LOAN_FOLDER_SIMPLE_ID") }
    private val homeLoanProductFamily: String by lazy { stringParam("EXTRA_HOME_LOAN_PRODUCT_FAMILY") }
    private val homeLoanProductLabel: String by lazy { stringParam("EXTRA_HOME_LOAN_PRODUCT_LABEL") }

    // Reads a required String extra from the launching intent, failing when it is absent.
    private fun stringParam(key: String): String {
        val extras = intent?.extras
        if (extras != null) {
            // API 33 and later use the typed lookup. Older versions read the raw value, and the
            // safe cast turns a non-String into null, so both paths reach the error.
            val value = if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable(key, String::class.java)
            } else {
                extras.get(key) as? String
            }
            if (value != null) {
                return value
            }
        }
        // error throws IllegalStateException with the key in its message.
        error("Missing intent parameter for key: $key")
    }

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        // The spread turns the pair array into the vararg of tag properties.
        tagManager.tag(
            "espacesouscrire_application_Pageload_espacesouscrire:rave:immotutorielaccuserreception",
            *arrayOf(
                "products_gamme" to homeLoanProductFamily,
                "products_nom" to homeLoanProductLabel,
            ),
            customPrefix = "",
        )

        setContent {
            // Confirm only closes this screen; continue forwards all five extras unchanged.
            ConfirmReceiptOverviewScreen(
                onConfirmClicked = { finish() },
                onContinueClicked = { startCheckAndConfirm() },
            )
        }
    }

    private fun startCheckAndConfirm() {
        // finish only schedules destruction, so the launch below still runs and this screen is not
        // left on the back stack.
        finish()
        Intent(this, CheckAndConfirmReceiptOfferActivity::class.java).apply {
            putExtra("MY_REQUEST_ID", myRequestId)
            putExtra("EXTRA_HOME_LOAN_FOLDER_ID", homeLoanFolderId)
            putExtra("EXTRA_HOME_LOAN_FOLDER_SIMPLE_ID", homeLoanFolderSimpleId)
            putExtra("EXTRA_HOME_LOAN_PRODUCT_FAMILY", homeLoanProductFamily)
            putExtra("EXTRA_HOME_LOAN_PRODUCT_LABEL", homeLoanProductLabel)
            // Inside apply, this refers to the Intent; null passes no launch options.
            startActivity(this, null)
        }
    }
}
