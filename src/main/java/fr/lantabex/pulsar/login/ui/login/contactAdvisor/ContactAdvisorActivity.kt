/*
 * Shows the screen telling the user to contact an advisor. Each onStart asks the presenter to load
 * the advisor info, so the content is loaded again whenever the activity returns to the
 * foreground. The presenter then calls showLoading, followed by either displayContent or
 * displayDefaultContent. The first layout holds the content built from the phone number and the
 * auth-factor label. The second layout is the fallback text.
 */
package fr.lantabex.pulsar.login.ui.login.contactAdvisor

import android.os.Bundle

import androidx.core.view.isVisible

import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.LoginContactAdvisorActivityBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity

import org.koin.android.ext.android.inject

class ContactAdvisorActivity :
    MvpActivity<ContactAdvisorContract.View, ContactAdvisorContract.Presenter>(),
    ContactAdvisorContract.View {

    override var isKeepAliveEnabled: Boolean = false

    override val presenter: ContactAdvisorContract.Presenter by inject()
    override val menuResId: Int = R.menu.login_contact_advisor

    /**
     * With LazyThreadSafetyMode.NONE the lazy value is not synchronized, so it should only be read
     * from the UI thread callbacks that use it here.
     */
    private val binding: LoginContactAdvisorActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        LoginContactAdvisorActivityBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        val view = binding.root
        setContentView(view)
        initNavigationBar(false)

        binding.button.setOnClickListener {
            onCloseClicked()
        }

        tagManager.tag(tagKey = "authentification_application_Pageload_otpmail_voscoordonneesnepeuventpasetremisesajourdepuisvotreespaceperso")
    }

    private fun onCloseClicked() {
        finish()
    }

    override fun onStart() {
        super.onStart()
        // The presenter call is repeated on every start, not only on first creation.
        presenter.loadInterstitial()
    }

    /**
     * Hides the close button and the content while the progress bar shows the loading text.
     */
    override fun showLoading() = with(binding.progressBar) {
        binding.button.isVisible = false
        binding.firstLayout.isVisible = false
        showLoadRes(R.string.login_contact_advisor_loading)
    }

    override fun displayContent(phone: String?, legalMentions: String?) =
        with(binding.progressBar) {
            // The label is read from the intent extra and falls back to a default string resource.
            // It fills the sixth and fourth labels. The phone fills the fifth label as a format
            // argument.
            hide {
                // The caller may give the label of the authentication factor
                val advisorTypeRid: Int = intent.getIntExtra(
                    "EXTRA_AUTH_FACTOR",
                    R.string.login_contact_advisor_default_auth_factor
                )
                val type = getString(advisorTypeRid)

                binding.toolbar.isVisible = true
                binding.button.isVisible = true
                binding.firstLayout.isVisible = true
                // Only one of the two layouts is visible at a time. displayDefaultContent shows
                // the reverse pair.
                binding.secondLayout.isVisible = false
                binding.sixthTextView.text = getString(R.string.login_contact_advisor_sixth_label, type)
                binding.fourthTextView.text = getString(R.string.login_contact_advisor_fourth_label, type)
                binding.fifthTextView.text = getString(R.string.login_contact_advisor_fifth_label, phone)
                // When legalMentions is null, secondTextView keeps the text from the layout.
                if (legalMentions != null) {
                    binding.secondTextView.text = legalMentions
                }
            }
        }

    override fun displayDefaultContent() = with(binding.progressBar) {
        hide {
            binding.toolbar.isVisible = true
            binding.button.isVisible = true
            binding.firstLayout.isVisible = false
            binding.secondLayout.isVisible = true
        }
    }

    companion object
}
