/*
 * Shows a screen whose only action closes it. The presenter comes from Koin injection, and the
 * binding is inflated on first use. initContent2 sets the content, the navigation bar and the card
 * elevation that follows scrolling.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.contact

import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalContactActivityBinding
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

internal class SmartWithdrawalContactActivity :
    MvpActivity<SmartWithdrawalContactContract.View, SmartWithdrawalContactContract.Presenter>(),
    SmartWithdrawalContactContract.View {

    override val presenter: SmartWithdrawalContactContract.Presenter by inject()

    /**
     * With LazyThreadSafetyMode.NONE there is no locking, so binding must be read only on the main
     * thread, as initContent2 does.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SmartwithdrawalContactActivityBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false, false)

        binding.card.animateCardElevation(binding.scrollView)

        binding.button.setOnClickListener { finish() }
    }
}
