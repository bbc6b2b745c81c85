/*
 * Shows the smart-withdrawal subscription screen, filling its texts from string resources and
 * handing the continue tap to an injected presenter. The presenter answers by calling
 * openNextScreen, which opens the EULA and closes this screen.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.subscription

import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalSubscriptionActivityBinding
import fr.lantabex.pulsar.smartwithdrawal.ui.controller.startEula
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import kotlin.LazyThreadSafetyMode.NONE
import org.koin.android.ext.android.inject

class SmartWithdrawalSubscriptionActivity :
    MvpActivity<SmartWithdrawalSubscriptionContract.View, SmartWithdrawalSubscriptionContract.Presenter>(),
    SmartWithdrawalSubscriptionContract.View {

    /**
     * Resolved from Koin on first access, not at construction.
     */
    override val presenter: SmartWithdrawalSubscriptionContract.Presenter by inject()

    /**
     * Inflated on first access with no locking, so it must only be read on the main thread, as
     * initContent2 does.
     */
    private val binding: SmartwithdrawalSubscriptionActivityBinding by lazy(NONE) {
        SmartwithdrawalSubscriptionActivityBinding.inflate(layoutInflater)
    }

    /**
     * The binding root must be set as content before the navigation bar and views are configured.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        val view = binding.root
        setContentView(view)
        initNavigationBar(showHome = true)

        // Ties the dock's card elevation to the scroll view.
        binding.dock.animateCardElevation(binding.scrollView)

        // Each text is resolved against this activity, then turned into a Spanned so markup in the
        // resource shows as styling.
        binding.title.text = fromResources(R.string.smartwithdrawal_subscription_title).resolveString(this).toSpanned()
        binding.subtitle.text = fromResources(R.string.smartwithdrawal_subscription_subtitle).resolveString(this).toSpanned()
        binding.body.text = fromResources(R.string.smartwithdrawal_subscription_body).resolveString(this).toSpanned()
        binding.legend.text = fromResources(R.string.smartwithdrawal_subscription_legend).resolveString(this).toSpanned()
        binding.note.text = fromResources(R.string.smartwithdrawal_subscription_note).resolveString(this).toSpanned()
        // The activity takes no action itself; the presenter decides and calls back
        // openNextScreen.
        binding.continueButton.setOnClickListener { presenter.onContinueClicked() }
    }

    /**
     * Finishing after starting the EULA takes this screen off the back stack, so Back from the
     * EULA does not return here.
     */
    override fun openNextScreen() {
        startEula()
        finish()
    }
}
