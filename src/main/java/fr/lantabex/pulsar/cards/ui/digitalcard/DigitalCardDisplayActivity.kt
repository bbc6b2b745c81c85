/*
 * Shows a digital card's number, expiration date and CVV as the View side of
 * DigitalCardDisplayContract, keeping them blurred until the presenter reveals them. initContent2
 * inflates the layout, starts blurred with the loader showing, wires the copy and reload buttons,
 * then asks the presenter to initialize and load the card with the eCard data block taken from the
 * intent. The presenter answers through the View methods below. Unblurring starts a 60-second
 * countdown whose end calls presenter.onTimeout.
 */
package fr.lantabex.pulsar.cards.ui.digitalcard

import android.os.Bundle
import android.os.CountDownTimer
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.DigitalCardDisplayActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.comm.extension.android.makeToast
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.utils.clipboard.copySensitiveToClipboard
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.markDataSensitive
import org.koin.android.ext.android.inject

class DigitalCardDisplayActivity : MvpActivity<DigitalCardDisplayContract.View, DigitalCardDisplayContract.Presenter>(),
    DigitalCardDisplayContract.View {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { DigitalCardDisplayActivityBinding.inflate(layoutInflater) }

    /**
     * Built lazily on first use, so it is created only when setBlurred reveals values or onDestroy
     * cancels it; it counts 60000 ms in 1000 ms ticks and acts only at the end.
     */
    private val timer by lazy {
        object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                presenter.onTimeout()
            }

            override fun onTick(millisUntilFinished: Long) {
                // NOP
            }
        }
    }

    override fun onDestroy() {
        // Cancelling keeps a pending onFinish from calling the presenter after the activity is
        // gone.
        timer.cancel()
        super.onDestroy()
    }

    override val presenter by inject<DigitalCardDisplayContract.Presenter>()
    override val isProbeOnResume: Boolean
        get() = false

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar()
        // Sensitive fields start blurred and the copy button hidden until the presenter reveals
        // them.
        setBlurred(isBlured = true, isCopyEnabled = false)

        with(binding) {
            digitalCardDisplayLoader.showMessageResource()
            subtitle.text = getString(R.string.a5).toSpanned()
            digitalCardDisplayDescriptionInfoBox.setText(getString(R.string.d5).toSpanned())
            digitalCardDisplayCopyButton.setOnClickListener { presenter.onCopyClicked() }
            button.setOnClickListener {
                // Reloading passes no data block; the loader shows again until showCardValues
                // dismisses it.
                digitalCardDisplayLoader.showMessageResource()
                presenter.loadDigitalCard()
            }

            digitalCardDisplayCardNumbers.markDataSensitive()
            digitalCardDisplayExpirationDate.markDataSensitive()
            digitalCardDisplayCVV.markDataSensitive()
        }

        presenter.initialize()
        // Only this first load passes the eCard data block; later reloads rely on the default
        // null.
        presenter.loadDigitalCard(eCardDataBlock = CardIntentHelper.getECardDataBlock(intent))
    }

    override val menuResId: Int? = R.menu.a

    override fun setCopyButtonVisible(isVisible: Boolean) {
        binding.digitalCardDisplayCopyButton.isVisible = isVisible
    }

    override fun onSuccess() {
        // Reloads without a data block, as the reload button does.
        presenter.loadDigitalCard()
    }

    override fun showActionArea() {
        with(binding) {
            digitalCardDisplayAction.isVisible = true
            digitalCardDisplayAction.animateCardElevation(digitalCardDisplayScrollView)
        }
    }

    override fun setCardHeader(cardName: String, isECard: Boolean, @StringRes title: Int, @StringRes descriptionLabel: Int) {
        with(binding) {
            toolbar.title = getString(title)
            digitalCardName.isVisible = isECard
            digitalCardName.text = cardName
            // An eCard shows its name and hides the description info box; any other card does the
            // opposite.
            digitalCardDisplayDescriptionInfoBox.isVisible = !isECard
            subtitle.text = getString(descriptionLabel).toSpanned()
        }
    }

    override fun setBlurred(isBlured: Boolean, isCopyEnabled: Boolean) = with(binding) {
        if (isBlured) {
            digitalCardDisplayAction.isVisible = false
            digitalCardDisplayCardNumbers.enableBlur()
            digitalCardDisplayExpirationDate.enableBlur()
            digitalCardDisplayCVV.enableBlur()
            digitalCardDisplayCopyButton.isVisible = false
        } else {
            // Revealing starts the countdown; the blur branch never cancels it, so onTimeout still
            // comes 60 seconds after the reveal.
            timer.start()
            digitalCardDisplayCardNumbers.disableBlur()
            digitalCardDisplayExpirationDate.disableBlur()
            digitalCardDisplayCVV.disableBlur()
            // Copying is offered only when the caller enables it, even after unblurring.
            digitalCardDisplayCopyButton.isVisible = isCopyEnabled
        }
    }

    override fun showCardValues(pan: String, expirationDate: String, cvv: String) = with(binding) {
        // The values are written and the action area hidden inside the dismiss callback, once the
        // loader goes away.
        digitalCardDisplayLoader.dismiss {
            digitalCardDisplayCardNumbers.text = pan
            digitalCardDisplayExpirationDate.text = expirationDate
            digitalCardDisplayCVV.text = cvv
            digitalCardDisplayAction.isVisible = false
        }
    }

    override fun copyCardNumber() {
        copySensitiveToClipboard(
            label = getString(R.string.f5),
            value = presenter.buildCopyData(binding.digitalCardDisplayCardNumbers.text.toString()),
            sensibleDataKey = "CARD_SENSIBLE_DATA_PRESENT"
        )
        makeToast(message = getString(R.string.e5))
    }

    override fun showPlaceholderValues() {
        with(binding) {
            digitalCardDisplayCardNumbers.text = getString(R.string.g5)
            digitalCardDisplayExpirationDate.text = getString(R.string.c5)
            digitalCardDisplayCVV.text = getString(R.string.Z4)
        }
    }

    companion object
}
