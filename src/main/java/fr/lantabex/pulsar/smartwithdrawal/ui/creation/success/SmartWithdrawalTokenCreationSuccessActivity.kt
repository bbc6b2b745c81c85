/*
 * Shows the success screen after a token is created. The presenter is injected through Koin and
 * fills in the texts through showTokenDetails. The button and the back key both end in close(),
 * which finishes the activity. The button goes through the presenter, while the back key calls
 * close() directly.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.creation.success

import android.os.Bundle
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalCreationSuccessActivityBinding
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

internal class SmartWithdrawalTokenCreationSuccessActivity :
    MvpActivity<SmartWithdrawalTokenCreationSuccessContract.View, SmartWithdrawalTokenCreationSuccessContract.Presenter>(),
    SmartWithdrawalTokenCreationSuccessContract.View {

    override val presenter: SmartWithdrawalTokenCreationSuccessContract.Presenter by inject()

    @Suppress("DEPRECATION")
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SmartwithdrawalCreationSuccessActivityBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {

        setContentView(binding.root)

        enableCloseIcon(displayHome = false)

        // The card elevation is tied to scrolling of scrollView.
        binding.card.animateCardElevation(binding.scrollView)

        binding.button.setOnClickListener {
            presenter.onCloseClicked()
        }
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // Back skips the presenter and finishes at once.
        close()
    }

    override fun close() {
        finish()
    }

    override fun showTokenDetails(
        amount: String?,
        tokenNumber: String?,
        tokenDate: String?,
        tokenTime: String?
    ) {
        binding.title.text = getString(R.string.u, amount)
        binding.date.text = getString(R.string.v, tokenNumber)
        // Only the message goes through toSpanned; the title and date are set as plain strings.
        binding.message.text = getString(R.string.t, tokenDate, tokenTime).toSpanned()
    }
}
