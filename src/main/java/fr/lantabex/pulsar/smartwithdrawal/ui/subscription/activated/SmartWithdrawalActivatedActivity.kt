/*
 * Shows the activation confirmation screen, whose only action is a button that navigates to the
 * withdrawal main screen through pulsarConfiguration and then closes this activity. The injected
 * presenter only records analytics.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.subscription.activated

import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalActivatedActivityBinding
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import kotlin.LazyThreadSafetyMode.NONE
import org.koin.android.ext.android.inject

class SmartWithdrawalActivatedActivity :
    MvpActivity<SmartWithdrawalActivatedContract.View, SmartWithdrawalActivatedContract.Presenter>(),
    SmartWithdrawalActivatedContract.View {

    override val presenter: SmartWithdrawalActivatedContract.Presenter by inject()

    /**
     * Lazily inflated without locking; read only from initContent2 on the main thread.
     */
    private val binding: SmartwithdrawalActivatedActivityBinding by lazy(NONE) {
        SmartwithdrawalActivatedActivityBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        val view = binding.root
        setContentView(view)
        initNavigationBar(false, false)

        // Card elevation is driven by the scroll view.
        binding.card.animateCardElevation(binding.scrollView)

        // Finishing after navigation drops this confirmation from the back stack, so Back does not
        // reopen it.
        binding.button.setOnClickListener {
            pulsarConfiguration.navigateTo(this, NavigationKey.WITHDRAW_MAIN)
            finish()
        }
    }
}
