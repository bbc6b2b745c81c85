/*
 * Runs the card phishing warning screen and leaves the choice to show or skip it to the injected
 * presenter. initContent2 sets the content view and then calls checkPreventionDisplay. The
 * presenter answers with either showPhishingPrevention or navigateToDetails.
 * showPhishingPrevention fills the texts and wires the continue button. That button sends the
 * checkbox state back through savePreventionPreference, which ends in navigateToDetails. Closing
 * the screen does not go through the presenter and opens the card list instead.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.phishingprevention

import android.os.Bundle
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardPhishingPreventionActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardNavigationHelper
import fr.lantabex.pulsar.cards.ui.fraudalert.operationsdetails.CardPhishingPreventionContract
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.bulletedText
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode
import kotlin.lazy

class CardPhishingPreventionActivity : MvpActivity<CardPhishingPreventionContract.View, CardPhishingPreventionContract.Presenter>(), CardPhishingPreventionContract.View {

    override val presenter: CardPhishingPreventionContract.Presenter by inject()
    override val menuResId: Int = R.menu.card_phishing_prevention_menu
    /**
     * Lazy without locking; first built by setContentView in initContent2.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CardPhishingPreventionActivityBinding.inflate(layoutInflater) }

    private fun onContinueClicked() {
        // The checkbox value becomes the display flag that checkPreventionDisplay reads on later
        // visits.
        presenter.savePreventionPreference(binding.checkBox.isChecked)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        //Show the layout only if needed
        presenter.checkPreventionDisplay()
    }

    override fun handleCloseAction(): Boolean {
        navigateToNext()
        // Returning true reports the close as handled after navigating away.
        return true
    }

    fun navigateToNext() {
        CardNavigationHelper.openCardManageList(this, showHomeEnabled = false, showECard = false)
    }

    override fun showPhishingPrevention() {
        initNavigationBar(showHome = false)
        with(binding) {
            titleText.text = getString(R.string.card_phishing_prevention_title).bulletedText()
            bodyText.text = getString(R.string.card_phishing_prevention_body).bulletedText()
            // The dock's elevation follows scrolling of scrollView.
            dock.animateCardElevation(scrollView)
            continueButton.setOnClickListener { onContinueClicked() }
        }
    }

    override fun navigateToDetails() {
        //Go to details
        CardNavigationHelper.openCardManageAndInvalidate(this)
    }
}
