/*
 * Displays the explanation screen for a card fraud alert and renders whatever the presenter
 * decides. During setup the activity reads the alert flag from the launching intent and hands it
 * to the presenter. It then asks the presenter for the fraud-centre details, and the presenter
 * answers through the view methods below. Tapping the button goes back through the presenter,
 * which either opens a call confirmation or navigates to the contact screen.
 */
package fr.lantabex.pulsar.cards.ui.fraudalert.info

import android.os.Bundle
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardFraudAlertInfoActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactMain
import fr.lantabex.pulsar.cards.ui.utils.showCallConfirmDialog
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject
import kotlin.LazyThreadSafetyMode

class CardFraudAlertInfoActivity : MvpActivity<CardFraudAlertInfoContract.View, CardFraudAlertInfoContract.Presenter>(), CardFraudAlertInfoContract.View {

    override val presenter by inject<CardFraudAlertInfoContract.Presenter>()

    override val menuResId: Int? = R.menu.a

    /**
     * The binding is inflated once, on first access. LazyThreadSafetyMode.NONE skips locking, so
     * the binding must only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CardFraudAlertInfoActivityBinding.inflate(layoutInflater) }

    override fun initContent2(savedInstanceState: Bundle?) {
        tagManager.tag("moyensdepaiement_application_PageLoad_moyensdepaiement_leveededoute_informationsusagecartelimitee")
        setContentView(binding.root)
        configureWindow()

        binding.dock.animateCardElevation(binding.cardFraudAlertConfirmationScrollView)

        // The alert state is pushed before showFraudInfo. The two calls fill different views (the
        // subtitle versus the title and button), so neither overwrites the other.
        presenter.setAlertState(CardIntentHelper.isInAlert(intent))

        binding.bodyText.text = getString(R.string.Z1).toSpanned()
        presenter.showFraudInfo()
    }

    /**
     * The title comes from a StringFactory, which may hold raw text or a resource, while the
     * button label is a plain resource id. Each call replaces the click listener, so repeated
     * calls never stack handlers.
     */
    override fun showButtonAndMessage(buttonLabel: Int, message: StringFactory) {
        binding.run {
            titleText.text = message.resolveString(this@CardFraudAlertInfoActivity)
            button.text = getString(buttonLabel)
            button.setOnClickListener {
                presenter.onContactRequested()
            }

        }
    }

    override fun openContactPhone(fraudAlertContactPhone: String) {
        // The number is passed on its own and is also formatted into the last string argument.
        showCallConfirmDialog(fraudAlertContactPhone, getString(R.string.s6), getString(R.string.V1),
                getString(R.string.U1, fraudAlertContactPhone))
    }

    override fun showNoAlertInfo() {
        binding.subtitleText.text = getString(R.string.Y1).toSpanned()
    }

    override fun openContactNavigation() {
        (this).navigateToContactMain()
    }

    override fun showAlertInfo() {
        binding.subtitleText.text = getString(R.string.X1).toSpanned()
    }
}
