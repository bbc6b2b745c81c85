/*
 * Shows the bank aggregation terms as rendered PDF pages and lets the user accept them, download
 * them or leave. The activity is the passive side: the validate button and the back and close
 * actions are passed to the presenter, and the contract's View methods drive what is on screen.
 * The loader, the toaster and the error button in the binding are the shared on-screen state, and
 * hideMessages clears all three. Any failure reported as a Throwable, including a page rendering
 * failure, ends the screen with a long toast.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.terms

import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationBankTermsActivityBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.showAggregationCloseDialog
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewCallbackContract
import android.app.Activity
import android.widget.Toast
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithoutResult
import fr.lantabex.pulsar.sdk.utils.extension.android.openFile
import fr.lantabex.pulsar.sdk.utils.extension.pdf.addPagesToContainer
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import java.io.File
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AggregationTermsActivity :
    MvpActivity<AggregationTermsContract.View, AggregationTermsContract.Presenter>(),
    AggregationTermsContract.View,
    GenericWebViewCallbackContract {

    /**
     * Built on first access, which is setContentView in initContent2; NONE means no locking, so
     * that first access must not race between threads.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        AggregationBankTermsActivityBinding.inflate(layoutInflater)
    }

    /**
     * Resolved lazily by Koin, with this activity's cache directory passed as the presenter's
     * construction parameter.
     */
    override val presenter: AggregationTermsContract.Presenter by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        parameters = { parametersOf(cacheDir) }
    )

    override val menuResId: Int? = R.menu.aggregation_terms_menu

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar()
        setTitle(R.string.aggregation_terms_title)

        // The loading message appears at once, before the presenter does any work on the
        // validation.
        binding.validateTerms.setOnClickListener {
            binding.toaster.showMessageResource(R.string.aggregation_terms_loading)
            presenter.onValidateTerms()
        }
    }

    override fun showError(errorButtonText: StringFactory, errorButtonAction: () -> Unit) {
        // The error button is set up inside the loader's callback, so each call replaces the
        // button's text and click action; hideMessages hides it again.
        binding.loader.showErrorRes(R.string.aggregation_terms_error) {
            binding.errorButton.isVisible = true
            binding.errorButton.text = errorButtonText.resolveString(this)
            binding.errorButton.setOnClickListener {
                errorButtonAction()
            }
        }
    }

    override fun showGenericError() {
        finishWithError(withMessage = true)
    }

    override fun showTermsDialog() {
        showAggregationCloseDialog(tagManager, "Agregation - cgu")
    }

    override fun showLoading() {
        // Both buttons stay hidden while loading; displayTerms shows validate again, and shows
        // download only when it is allowed.
        binding.validateTerms.isVisible = false
        binding.downloadTerms.isVisible = false
        binding.loader.showLoadRes(R.string.aggregation_terms_loading)
    }

    override fun displayTerms(file: File, canDownloadTerms: Boolean) {
        binding.loader.hide {
            // A page rendering failure goes to showError instead of crashing, and the buttons
            // below are still shown.
            runCatching { addPagesToContainer(file, this, binding.scrollView.width, binding.termsContainer) }
                .onFailure { showError(it) }

            // When download is not allowed, the button keeps the hidden state from showLoading;
            // its click opens the same file typed as a PDF.
            if (canDownloadTerms) {
                binding.downloadTerms.isVisible = true
                binding.downloadTerms.setOnClickListener {
                    openFile(file, "application/pdf")
                }
            }
            binding.validateTerms.isVisible = true
        }
    }

    override fun showToast() {
        binding.toaster.showMessageResource(R.string.aggregation_terms_toast)
    }

    override fun closeViewImmediately() {
        finish()
    }

    override fun navigateToHome() {
        AccountNavigationHelper.openAggregationBankList(this)
        finish()
    }

    override fun finishWithSuccess() {
        // useless
    }

    /**
     * The Throwable itself is not shown; every failure takes the generic path, which shows a toast
     * and then finishes the screen.
     */
    override fun showError(error: Throwable) {
        showGenericError()
    }

    override fun handleBackPressed() {
        presenter.onCancelTerms()
    }

    override fun hideMessages() {
        binding.loader.hide()
        binding.toaster.dismiss()
        binding.errorButton.isVisible = false
    }

    /**
     * Returns true after asking the presenter to cancel, the same request a back press makes.
     */
    override fun handleCloseAction(): Boolean = true.apply {
        presenter.onCancelTerms()
    }
}

/**
 * Finishes without result; with [withMessage], the terms error is told first.
 */
private fun Activity.finishWithError(withMessage: Boolean) {
    if (withMessage) Toast.makeText(this, R.string.aggregation_terms_error, Toast.LENGTH_LONG).show()
    finishWithoutResult()
}
