/*
 * Shows the confirmation screen after e-documents are activated. It hands the email intent extra
 * to the presenter, which calls back with either showEmail or a generic message. The continue
 * click and back navigation both report RESULT_OK to the calling screen.
 */
package fr.lantabex.pulsar.documentsblue.ui.activated

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.documentsblue.R
import fr.lantabex.pulsar.documentsblue.databinding.DocumentsblueEdocActivatedBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.maskEmail
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

/**
 * DocumentsBlueActivatedActivity
 *
 * Activity that show confirmation when documentsBlue item is activated
 *
 */
class DocumentsBlueActivatedActivity :
    MvpActivity<DocumentsBlueActivatedContract.View, DocumentsBlueActivatedContract.Presenter>(), DocumentsBlueActivatedContract.View {

    /**
     * Presenter injection
     */
    override val presenter: DocumentsBlueActivatedContract.Presenter by inject()

    /**
     * The binding is inflated on first access without synchronization, so it must only be touched
     * from the main thread.
     */
    private val binding: DocumentsblueEdocActivatedBinding by lazy(LazyThreadSafetyMode.NONE) {
        DocumentsblueEdocActivatedBinding.inflate(layoutInflater)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        // The content is attached before the presenter receives the email, because the presenter
        // answers synchronously by writing into binding views.
        setContentView(binding.root)
        binding.dock.animateCardElevation(binding.scrollView)
        // A missing extra becomes an empty string, which the presenter answers with a generic
        // message instead of an address.
        presenter.setUserEmail(intent.getStringExtra("DOCUMENTSBLUE_USER_EMAIL").orEmpty())

        binding.actionButton.setOnClickListener(::onActionClick)
    }

    private fun onActionClick(view: View) {
        // The presenter decides the outcome; the clicked view is not needed.
        presenter.onContinueClicked()
    }

    override fun closeWithSuccess() {
        // The result is set before finishing so that the caller receives RESULT_OK.
        setResult(RESULT_OK)
        finishWithResult()
    }

    override fun showEmail(email: String) {
        // The address is masked with bullet characters before being formatted into the title
        // string.
        binding.titleText.text = getString(R.string.documentsblue_edoc_activated_email, email.maskEmail("\u2022"))
    }

    override fun handleBackPressed() {
        // Leaving by back also reports success, so the caller sees the same result as from the
        // continue button.
        setResult(RESULT_OK)
        super.handleBackPressed()
    }
}
