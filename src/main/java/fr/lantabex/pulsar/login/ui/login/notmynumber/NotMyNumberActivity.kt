/*
 * Shows a screen built around a phone number, with a close button, a loading state and two
 * exclusive content blocks. setupView inflates the layout and wires the close button. Each onStart
 * then starts the injected presenter, which calls back into showLoader, showDefaultContent or
 * showNotMyNumber to switch what is visible. Closing simply finishes the activity.
 */
package fr.lantabex.pulsar.login.ui.login.notmynumber

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.sdk.ui.BaseMvpActivity
import org.koin.android.ext.android.inject
import unnamed.*

class NotMyNumberActivity : BaseMvpActivity<NotMyNumberView, NotMyNumberPresenter>(), NotMyNumberView {

    override val screenId: Int = R.menu.menu_close

    override val presenter: NotMyNumberPresenter by inject()
    // The lazy has no locking, so it must be first read from a single thread; setupView's
    // setContentView is its first use.
    private val binding: ActivityNotMyNumberBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityNotMyNumberBinding.inflate(layoutInflater)
    }

    override fun setupView(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        setupToolbar(false)
        binding.notMyNumberClose.setOnClickListener { onCloseClick(it) }
    }

    override fun showDefaultContent() {
        binding.notMyNumberTitleLoader.g {
            binding.toolbar.visibility = View.VISIBLE
            binding.notMyNumberClose.visibility = View.VISIBLE
            // The main and default content blocks are set to opposite visibilities here and in
            // showNotMyNumber.
            binding.notMyNumberMainContent.visibility = View.GONE
            binding.notMyNumberDefaultContent.visibility = View.VISIBLE
        }
    }

    override fun showLoader() {
        // The toolbar and default content are left as they were, so only the close button and main
        // content disappear.
        binding.notMyNumberClose.visibility = View.GONE
        binding.notMyNumberMainContent.visibility = View.GONE
        binding.notMyNumberTitleLoader.p(R.string.loading)
    }

    override fun showNotMyNumber(phone: String?, legalMentions: String?) {
        binding.notMyNumberTitleLoader.g {
            binding.toolbar.visibility = View.VISIBLE
            binding.notMyNumberClose.visibility = View.VISIBLE
            binding.notMyNumberMainContent.visibility = View.VISIBLE
            binding.notMyNumberDefaultContent.visibility = View.GONE
            binding.notMyNumberTitle.text = getString(R.string.not_my_number_title)
            binding.notMyNumberDescription.text = getString(R.string.not_my_number_description)
            // The phone is a format argument; a null phone is formatted as the text "null".
            binding.notMyNumberPhone.text = getString(R.string.not_my_number_phone, phone)
            // A null legalMentions keeps whatever text the view already holds.
            legalMentions?.let { binding.notMyNumberLegalMentions.text = it }
        }
    }

    override fun onStart() {
        super.onStart()
        // The presenter is restarted on every onStart, so coming back to the screen reloads its
        // content.
        presenter.start()
    }

    private fun onCloseClick(view: View) {
        finish()
    }
}
