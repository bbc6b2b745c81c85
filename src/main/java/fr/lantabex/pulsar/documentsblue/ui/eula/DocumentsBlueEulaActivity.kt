/*
 * Terms-acceptance screen, the view side of an MVP pair whose presenter Koin injects. It forwards
 * checkbox taps, accept taps and taps on the link inside the checkbox label to the presenter. The
 * presenter answers by enabling the button, opening the terms document or moving on to the
 * activated screen.
 */
package fr.lantabex.pulsar.documentsblue.ui.eula

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import fr.lantabex.pulsar.documentsblue.R
import fr.lantabex.pulsar.documentsblue.databinding.DocumentsblueEulaActivityBinding
import fr.lantabex.pulsar.documentsblue.ui.controller.createActivatedIntent
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.openPdf
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.formatClickableResource
import org.koin.android.ext.android.inject

class DocumentsBlueEulaActivity :
    MvpActivity<DocumentsBlueEulaContract.View, DocumentsBlueEulaContract.Presenter>(),
    DocumentsBlueEulaContract.View {

    override val presenter: DocumentsBlueEulaContract.Presenter by inject()

    override val menuResId: Int? = R.menu.documentsblue_eula_menu

    /**
     * The binding is inflated on first access without synchronisation and must be built before
     * setContentView uses its root.
     */
    private val binding: DocumentsblueEulaActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        DocumentsblueEulaActivityBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false, true)
        binding.run {
            // The dock's card elevation follows the scroll position of the content.
            dock.animateCardElevation(scrollView)
            acceptCheckBox.text = this@DocumentsBlueEulaActivity.formatClickableResource(R.string.documentsblue_eula_checkbox_text) {
                presenter.onCguLinkClicked()
            }
            // Without a LinkMovementMethod, the clickable span in the checkbox label would not
            // receive taps.
            acceptCheckBox.movementMethod = LinkMovementMethod()
            acceptButton.setOnClickListener { presenter.onAcceptClicked() }
            // A click listener is used rather than a change listener, so isChecked is read after
            // the toggle has been applied.
            acceptCheckBox.setOnClickListener { presenter.onEulaCheckChanged(acceptCheckBox.isChecked) }
        }
    }

    override fun openActivatedActivity(email: String) {
        // FLAG_ACTIVITY_FORWARD_RESULT hands this screen's pending result to the activated screen.
        // Finishing right after means the caller gets its result from there.
        startActivity(createActivatedIntent(email = email).apply {
            putExtra(EXTRA_MODAL_ACTIVITY, true)
            addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        })
        finish()
    }

    override fun openUrl(url: String) {
        openPdf(url)
    }

    override fun setAcceptEnabled(enable: Boolean) {
        binding.acceptButton.isEnabled = enable
    }

    override fun handleCloseAction(): Boolean {
        // Closing reports a refusal to the caller before the base close handling runs.
        setResult(RESULT_CANCELED)
        return super.handleCloseAction()
    }

    companion object {
        private const val EXTRA_MODAL_ACTIVITY = "EXTRA_MODAL_ACTIVITY"
    }
}
