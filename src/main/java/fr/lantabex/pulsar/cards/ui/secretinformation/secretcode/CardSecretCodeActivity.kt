/*
 * Shows a card's secret code for a few seconds and then hides it again. The presenter loads the
 * code, and a loader stays on screen until showSecretCode swaps in the code and starts a
 * six-second countdown. Each tick rewrites the countdown message, and when the countdown ends the
 * code is blurred. The action button asks the presenter to toggle, passing the message's opacity
 * as the current shown state.
 */
package fr.lantabex.pulsar.cards.ui.secretinformation.secretcode

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardSecretCodeActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.ui.utils.fadeOut
import fr.lantabex.pulsar.ui.utils.markDataSensitive
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject

class CardSecretCodeActivity :
    MvpActivity<CardSecretCodeContract.View, CardSecretCodeContract.Presenter>(),
    CardSecretCodeContract.View {

    override val presenter: CardSecretCodeContract.Presenter by inject()

    private val timer by lazy {
        // Counts down from 6000 ms, ticking about every 1000 ms; onFinish hides the code once the
        // time runs out.
        object : CountDownTimer(6000, 1000) {
            override fun onFinish() {
                hideSecretCode()
            }

            override fun onTick(millisUntilFinished: Long) = showCountdown(millisUntilFinished)
        }
    }

    override fun onDestroy() {
        // Cancelled here so a pending tick or finish cannot update views after the activity is
        // destroyed.
        timer.cancel()
        super.onDestroy()
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) { CardSecretCodeActivityBinding.inflate(layoutInflater) }

    private val cardId by lazy { CardIntentHelper.getCardId(intent) }

    override val isProbeOnResume: Boolean = false

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true)
        binding.secretCodeLoader.showLoadRes()

        // The code is only requested on a fresh start, not when the activity is restored from
        // saved state.
        if (savedInstanceState == null) {
            presenter.loadSecretCode(cardId)
        }

        // A fully opaque countdown message means the code is currently shown
        binding.actionButton.setOnClickListener {
            presenter.toggleCodeVisibility(binding.codeMessage.alpha == 1f)
        }

        binding.codeSecret.markDataSensitive()
    }

    override fun showSecretCode(code: String) {
        binding.secretCodeLoader.hide {
            binding.codeSecretContent.visibility = View.VISIBLE
            binding.codeMessage.alpha = 1f
            binding.codeSecret.text = code
            binding.codeSecret.visibility = View.VISIBLE
            binding.codeSecretBlur.visibility = View.GONE
            binding.progressBar.alpha = 1f
            binding.actionButton.text = getString(R.string.v3)
            // The same lazy timer is reused, so each show restarts the countdown from six seconds.
            timer.start()
        }
    }

    override fun hideSecretCode() {
        // Stops the countdown so a later tick cannot rewrite the message and onFinish cannot hide
        // the code a second time.
        timer.cancel()

        binding.codeSecret.visibility = View.INVISIBLE
        binding.codeSecretBlur.visibility = View.VISIBLE

        // Animate progress bar and countdown
        binding.progressBar.fadeOut(400)
        binding.codeMessage.fadeOut(400)
            .withEndAction {
                // The button label is only switched once the message fade has finished.
                binding.actionButton.text = getString(R.string.w3)
            }
    }

    fun showCountdown(millisUntilFinished: Long) {
        // Rounds to the nearest second, so 5999 ms shows 6 and 4500 ms shows 5.
        val seconds = (millisUntilFinished.toFloat() / 1000).roundToInt()
        binding.codeMessage.text =
            resources.getQuantityString(R.plurals.c, seconds, seconds.toString())
    }

    override fun onSuccess() {
        // Requests the code again for the same card id, which is read from the intent.
        presenter.loadSecretCode(cardId)
    }

    override fun showLoading() {
        binding.secretCodeLoader.showLoadRes()
    }

    override fun close() {
        super.handleBackPressed()
    }

    override fun navigateBack() {
        finish()
    }

    override fun onAborted() {
        // The presenter checks enrollment and then either reloads the code or leaves the screen.
        presenter.abortSensitiveOperation(cardId)
    }

    companion object
}
