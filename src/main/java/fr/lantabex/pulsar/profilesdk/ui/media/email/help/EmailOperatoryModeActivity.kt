/*
 * Shows the email operatory mode help screen and sends its primary button click to the
 * Koin-injected presenter, which calls back navigateToContact. The content is set up in
 * initContent2 from a view binding created on first access; leaving for contact finishes this
 * screen before opening the contact main screen.
 */
package fr.lantabex.pulsar.profilesdk.ui.media.email.help

import android.app.Activity
import android.os.Bundle
import fr.lantabex.pulsar.profilesdk.R
import fr.lantabex.pulsar.profilesdk.databinding.EmailOperatoryModeActivityBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToContactMain
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject

class EmailOperatoryModeActivity :
    MvpActivity<EmailOperatoryModeContract.View, EmailOperatoryModeContract.Presenter>(),
    EmailOperatoryModeContract.View {
    override val presenter by inject<EmailOperatoryModeContract.Presenter>()

    override val menuResId = R.menu.a
    /**
     * NONE skips locking; the binding is first read in initContent2 and later by the click
     * listener.
     */
    val binding by lazy(LazyThreadSafetyMode.NONE) {
        EmailOperatoryModeActivityBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        binding.contentCard.animateCardElevation(binding.contentScroll)

        binding.primaryButton.setOnClickListener { presenter.onActionClicked() }
    }

    /**
     * close runs first, so the caller receives RESULT_OK before the contact screen opens.
     */
    override fun navigateToContact() {
        close()
        navigateToContactMain()
    }

    private fun close() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
