/*
 * Runs the enrollment flow in a single fragment container. It opens with a verification fragment
 * built from the launching intent's EXTRA_TEXT, then swaps in the disclaimer, activation dialog or
 * confirmation fragment each time the presenter calls the matching View method. Back and close
 * both go through the presenter's logout before the screen finishes with RESULT_CANCELED. Only the
 * approved path finishes with RESULT_OK and a response extra.
 */
package fr.lantabex.pulsar.cards.ui.samsung

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.ui.samsung.CardSamsungEnrollmentContract.Presenter
import fr.lantabex.pulsar.cards.ui.samsung.CardSamsungEnrollmentContract.View
import fr.lantabex.pulsar.cards.ui.samsung.confirmation.CardSamsungConfirmationFragment
import fr.lantabex.pulsar.cards.ui.samsung.disclaimer.CardSecurPassDisclaimerFragment
import fr.lantabex.pulsar.cards.ui.samsung.verification.CardSamsungVerificationFragment
import fr.lantabex.pulsar.cards.ui.secretinformation.disclaimer.CardSecurPassDisclaimerDialogFragment
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.addFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragmentWithAnimations
import org.koin.android.ext.android.inject

class CardSamsungEnrollmentActivity : MvpActivity<View, Presenter>(), View {

    override val presenter: Presenter by inject()

    override val menuResId: Int? = R.menu.card_samsung_enrollment_menu

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(R.layout.card_samsung_enrollment_activity)

        initNavigationBar(false, false)

        // A missing EXTRA_TEXT becomes an empty string through orEmpty, so the verification
        // fragment always gets a non-null value.
        addFragment(
            R.id.card_samsung_enrollment_container,
            CardSamsungVerificationFragment.newInstance(intent.getStringExtra(Intent.EXTRA_TEXT).orEmpty())
        )
    }

    /**
     * Back does not finish here: the presenter logs out first and then calls closeScreen.
     */
    override fun handleBackPressed() {
        presenter.logoutBeforeCancel()
    }

    /**
     * Close takes the same logout route as back, so both exits end in closeScreen with
     * RESULT_CANCELED.
     */
    override fun handleCloseAction(): Boolean {
        presenter.logoutBeforeCancel()
        return true
    }

    override fun showDisclaimer() {
        replaceFragmentWithAnimations(
            R.id.card_samsung_enrollment_container,
            CardSecurPassDisclaimerFragment.newInstance(),
            false
        )
    }

    override fun returnApprovedResult() {
        // The caller gets RESULT_OK with STEP_UP_RESPONSE set to "approved"; this is the only exit
        // that sets that extra.
        val returnIntent = Intent().apply {
            putExtra("STEP_UP_RESPONSE", "approved")
        }
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    override fun showActivationDialog(activationDate: String) {
        replaceFragmentWithAnimations(
            R.id.card_samsung_enrollment_container,
            CardSecurPassDisclaimerDialogFragment.newInstance(
                activationDate,
                getString(R.string.card_samsung_disclaimer_dialog_description)
            ),
            false
        )
        // Records a page-load analytics event each time the activation dialog is shown.
        tagManager.tag(
            "usage_application_Pageload_inscriptionencours",
            "fonctionnalite" to "samsung pay",
            "type" to "usage"
        )
    }

    override fun closeScreen() {
        finishWithResult(Activity.RESULT_CANCELED)
    }

    override fun showConfirmation() {
        replaceFragmentWithAnimations(
            R.id.card_samsung_enrollment_container,
            CardSamsungConfirmationFragment.newInstance(),
            false
        )
    }
}
