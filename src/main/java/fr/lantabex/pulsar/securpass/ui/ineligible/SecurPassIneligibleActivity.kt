/*
 * Shows the ineligibility screen and carries out the presenter's decisions. The presenter is
 * injected through Koin and calls showIneligibility with an entry, which fills the card's icon,
 * texts and buttons. Button clicks go back to the presenter, which answers by calling one of the
 * navigation or close methods. Each navigation method finishes the activity after starting its
 * target.
 */
package fr.lantabex.pulsar.securpass.ui.ineligible

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isInvisible
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.comingsoon.ComingSoonActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactMain
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.securpass.R
import fr.lantabex.pulsar.securpass.databinding.SecurPassIneligibleBinding
import fr.lantabex.pulsar.securpass.ui.controller.displaySecurPassUnavailable
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

/**
 * Display eligibility information and present possible actions
 */
class SecurPassIneligibleActivity :
    MvpActivity<SecurPassIneligibleContract.View, SecurPassIneligibleContract.Presenter>(),
    SecurPassIneligibleContract.View {

    override val presenter by inject<SecurPassIneligibleContract.Presenter>()
    override val menuResId: Int = R.menu.securpass_menu

    /**
     * The binding is inflated on first access with no locking, so it must only be reached from the
     * main thread.
     */
    private val binding: SecurPassIneligibleBinding by lazy(LazyThreadSafetyMode.NONE) {
        SecurPassIneligibleBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = false)
    }

    override fun displayServiceUnavailable() {
        // finish is handed over as the callback, so the activity ends when
        // displaySecurPassUnavailable invokes it.
        displaySecurPassUnavailable(this) { finish() }
    }

    override fun showIneligibility(ineligibilityEntity: SecurPassIneligibilityEntity) {
        binding.cardView.animateCardElevation(binding.scrollView)
        // isInvisible hides the toolbar but keeps its space in the layout, so the card does not
        // shift position between entries.
        binding.toolbar.isInvisible = !ineligibilityEntity.isToolbarVisible
        binding.imageView.setImageResource(ineligibilityEntity.iconRes)
        binding.contentText.text = getString(ineligibilityEntity.bodyTextRes)
        binding.titleText.text = getString(ineligibilityEntity.titleTextRes)
        binding.primaryButton.text = getString(ineligibilityEntity.primaryButtonTextRes)
        binding.secondaryButton.text = getString(ineligibilityEntity.secondaryButtonTextRes)
        // The listeners are set only here, after the presenter has stored the status. Because of
        // that order, onPrimaryAction never reads its lateinit field before it is assigned.
        binding.primaryButton.setOnClickListener { presenter.onPrimaryAction() }
        binding.secondaryButton.setOnClickListener { presenter.onSecondaryAction() }
    }

    override fun navigateToComingSoon() {
        startActivity(Intent(this, ComingSoonActivity::class.java), null)
        finish()
    }

    override fun close() = finish()

    override fun navigateToCardsManage() {
        pulsarConfiguration.navigateTo(this, NavigationKey.CARDS_MANAGE)
        finish()
    }

    override fun navigateToContact() {
        navigateToContactMain()
        finish()
    }

}
