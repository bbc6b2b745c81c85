/*
 * Shows the confirmation screen after a contact mail is sent. The presenter is injected with the
 * value from getEmailObjectExtra. The view binding is inflated on first use and set as the content
 * inside initContent2. The dock's elevation is tied to the scroll view, and the confirmation
 * button closes the screen.
 */
package fr.lantabex.pulsar.contactblue.ui.mail.mailsent

import android.os.Bundle
import fr.lantabex.pulsar.contactblue.R
import fr.lantabex.pulsar.contactblue.databinding.ContactblueMailSentActivityBinding
import fr.lantabex.pulsar.contactblue.ui.getEmailObjectExtra
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Mail Sent view implementation activity.
 *
 */
internal class ContactBlueMailSentActivity :
        MvpActivity<ContactBlueMailSentContract.View, ContactBlueMailSentContract.Presenter>(),
        ContactBlueMailSentContract.View {

    /**
     * by inject resolves the presenter lazily on first access, so getEmailObjectExtra is only read
     * then, and the activity's extras must be available by that point.
     */
    override val presenter: ContactBlueMailSentContract.Presenter by inject {
        parametersOf(getEmailObjectExtra())
    }

    /**
     * NONE skips locking; the binding is built once, on the first access in initContent2.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ContactblueMailSentActivityBinding.inflate(layoutInflater)
    }

    override val menuResId: Int? = R.menu.contactblue_mail_sent_menu

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        enableCloseIcon(false)

        // Ties the dock card's elevation animation to the scroll view, so both views come from the
        // same binding that was set as content just above.
        binding.dock.animateCardElevation(binding.scrollView)

        binding.confirmationButton.setOnClickListener {
            // finish only closes this activity, so nothing is returned to the screen that launched
            // it.
            finish()
        }
    }
}
