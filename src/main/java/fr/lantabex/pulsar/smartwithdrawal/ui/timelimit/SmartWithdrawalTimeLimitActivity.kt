/*
 * Shows a static time-limit screen on the MVP activity base. It sets the inflated binding as
 * content, turns off both navigation bar flags, ties the dock card's elevation to the scroll view,
 * and closes on the close button. The presenter comes from Koin.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.timelimit

import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalTimelimitActivityBinding
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

class SmartWithdrawalTimeLimitActivity :
    MvpActivity<SmartWithdrawalTimeLimitContract.View, SmartWithdrawalTimeLimitContract.Presenter>(),
    SmartWithdrawalTimeLimitContract.View {

    override val presenter by inject<SmartWithdrawalTimeLimitContract.Presenter>()

    /**
     * Inflated on first access, which is the setContentView call below; no lock is needed since
     * activity callbacks run on the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { SmartwithdrawalTimelimitActivityBinding.inflate(layoutInflater) }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false, false)

        binding.dock.animateCardElevation(binding.scrollView)
        binding.closeButton.setOnClickListener { finish() }
    }

}
