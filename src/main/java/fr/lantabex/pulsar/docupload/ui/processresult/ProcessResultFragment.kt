/*
 * Runs one document upload and shows its progress and outcome. On view creation it reads the
 * uploaded data, the chosen images and the attempt number from its arguments and passes them to
 * the view model's startUpload. Each ProcessResultState is drawn into a loader, a timeout analysis
 * section and a dock of up to four buttons, whose actions call back into the view model. Each
 * effect either sets the activity result and finishes the activity, or posts a retry flag as a
 * fragment result and pops this fragment off the back stack.
 */
package fr.lantabex.pulsar.docupload.ui.processresult

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import com.google.android.material.button.MaterialButton
import fr.lantabex.pulsar.docupload.R
import fr.lantabex.pulsar.docupload.databinding.DocAnalysisTimeOutBinding
import fr.lantabex.pulsar.docupload.databinding.ProcessResultFragmentBinding
import fr.lantabex.pulsar.docupload.ui.DocUploadDataInternal
import fr.lantabex.pulsar.docupload.ui.ImageDocument
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class ProcessResultFragment : MviFragment(R.layout.process_result_fragment) {

    companion object {
        /**
         * The bundle keys here must match the ones the lazy properties below read back, or those
         * reads fail at first use.
         */
        fun newInstance(data: DocUploadDataInternal, selectedDocuments: List<ImageDocument>, attempt: Int) =
            ProcessResultFragment().apply {
                arguments = bundleOf(
                    "DATA" to data,
                    "DOC_UPLOAD_DOC_LIST" to selectedDocuments,
                    "DOC_UPLOAD_ATTEMPT" to attempt
                )
            }
    }

    private val viewModel: ProcessResultViewModel by viewModel()
    override val menuResId: Int? = R.menu.process_result_menu

    private var navigator: FragmentNavigator? = null

    private val bindingDelegate = createViewBindingDelegate(ProcessResultFragmentBinding::bind)
    private val binding by bindingDelegate

    /**
     * A second binding that exposes the timeout analysis views (title, description, error), which
     * setAnalysisVisible shows or hides.
     */
    private val bindingAnalysisDelegate = createViewBindingDelegate(DocAnalysisTimeOutBinding::bind)
    private val bindingAnalysis by bindingAnalysisDelegate

    /**
     * Read lazily on first access, which is the startUpload call in onViewCreated. A missing
     * bundle or key throws there. API 33 and later use the typed getParcelable; older versions use
     * the untyped get with a safe cast.
     */
    private val data: DocUploadDataInternal by lazy {
        val arguments = arguments
        val value = when {
            arguments == null -> null
            Build.VERSION.SDK_INT >= 33 -> arguments.getParcelable("DATA", DocUploadDataInternal::class.java)
            else -> arguments.get("DATA") as? DocUploadDataInternal
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: DATA")
    }

    // Falls back to an empty list when the argument is missing
    @Suppress("UNCHECKED_CAST")
    private val listDoc: List<ImageDocument> by lazy {
        val arguments = arguments
        val value = when {
            arguments == null -> null
            Build.VERSION.SDK_INT >= 33 -> arguments.getParcelable("DOC_UPLOAD_DOC_LIST", List::class.java)
            else -> arguments.get("DOC_UPLOAD_DOC_LIST") as? List<*>
        }
        (value as List<ImageDocument>?) ?: emptyList()
    }

    /**
     * The attempt number is read the same way as data, and a missing value throws
     * IllegalStateException on first access.
     */
    private val attempt: Int by lazy {
        val arguments = arguments
        val value = when {
            arguments == null -> null
            Build.VERSION.SDK_INT >= 33 -> arguments.getParcelable("DOC_UPLOAD_ATTEMPT", Int::class.javaObjectType)
            else -> arguments.get("DOC_UPLOAD_ATTEMPT") as? Int
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: DOC_UPLOAD_ATTEMPT")
    }

    override fun handleBackPress() {
        // Back press does not pop the fragment directly; the view model answers with an effect
        // that decides whether to leave or pop.
        viewModel.cancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement FragmentNavigator, otherwise attaching the fragment
        // throws at once.
        navigator = context as? FragmentNavigator
            ?: throw IllegalStateException("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Ties the dock's card elevation to the scroll view's scrolling.
        binding.dock.animateCardElevation(binding.scrollView)

        // States that are not ProcessResultState are ignored.
        observeStates(viewModel) { state ->
            if (state is ProcessResultState) {
                manageState(state)
            }
        }

        // A ProcessResultEffect is routed to its matching action. Any effect of another type makes
        // the safe cast return null, which pops with retry = false.
        observeEffects(viewModel) { effect ->
            when (val processResultEffect = effect as? ProcessResultEffect) {
                is ProcessResultEffect.ProcessResultLeaveEffect -> {
                    setResultAndFinish(processResultEffect.status, processResultEffect.data)
                }
                is ProcessResultEffect.ProcessResultCancelEffect -> {
                    popWithRetry(processResultEffect.retry)
                }
                null -> {
                    popWithRetry(false)
                }
                else -> Unit
            }
        }

        // Runs on every view creation, so a recreated view starts the upload again with the same
        // arguments.
        viewModel.startUpload(data, listDoc, attempt)
    }

    /**
     * Views keep their last settings between states, so each branch sets the visibility of every
     * button it uses. Dock buttons are configured only inside the loader's completion callback,
     * after its animation ends.
     */
    private fun manageState(state: ProcessResultState) {
        when (state) {
            is ProcessResultState.Loading -> {
                setAnalysisVisible(false)
                binding.dock.isVisible = false
                // A percentage of 0 shows the indeterminate loading message; any other value, for
                // example 40, sets the loader to that percentage.
                if (state.step.percentage == 0) {
                    binding.loader.showLoad(getString(R.string.process_result_loading))
                } else {
                    binding.loader.setPercentage(state.step.percentage)
                }
            }
            is ProcessResultState.Success -> {
                setAnalysisVisible(false)
                binding.loader.showSuccess(getString(R.string.process_result_success)) {
                    binding.dock.isVisible = true
                    binding.primaryButton.showButtonRes(R.string.process_result_close) {
                        viewModel.closeUploadProcess()
                    }
                    binding.firstSecondaryButton.isVisible = false
                    binding.secondSecondaryButton.isVisible = false
                    binding.tertiaryButton.isVisible = false
                }
            }
            is ProcessResultState.TransmissionError -> {
                setAnalysisVisible(false)
                binding.loader.showError(getString(R.string.process_result_transmission_error)) {
                    binding.dock.isVisible = true
                    binding.primaryButton.showButton(data.actionLabel) {
                        viewModel.switchToManualInput()
                    }
                    binding.firstSecondaryButton.showButtonRes(R.string.process_result_close) {
                        viewModel.closeUploadProcess()
                    }
                    binding.secondSecondaryButton.isVisible = false
                    binding.tertiaryButton.isVisible = false
                }
            }
            is ProcessResultState.AnalysisTimeoutError -> {
                // Only the timeout state shows the analysis section and hides the loader. This
                // branch does not touch primaryButton, so it keeps whatever state the previous
                // branch gave it.
                setAnalysisVisible(true)
                binding.loader.hide {
                    binding.dock.isVisible = true
                    binding.firstSecondaryButton.showButtonRes(R.string.process_result_retry_analysis) {
                        // Retrying analysis reuses the same data and document list from the
                        // arguments.
                        viewModel.retryAnalysis(data, listDoc)
                    }
                    binding.secondSecondaryButton.showButton(data.actionLabel) {
                        viewModel.switchToManualInput()
                    }
                    binding.tertiaryButton.showButtonRes(R.string.process_result_close) {
                        viewModel.closeUploadProcess()
                    }
                }
            }
            // Nothing is redrawn for this state; the previous screen stays as it was.
            ProcessResultState.AnalysePending -> {
                // Do nothing
            }
            ProcessResultState.ReadError -> {
                setAnalysisVisible(false)
                binding.loader.showError(getString(R.string.process_result_read_error)) {
                    binding.dock.isVisible = true
                    binding.primaryButton.showButton(data.actionLabel) {
                        viewModel.switchToManualInput()
                    }
                    binding.firstSecondaryButton.isVisible = false
                    binding.secondSecondaryButton.isVisible = false
                    binding.tertiaryButton.showButtonRes(R.string.process_result_close) {
                        viewModel.closeUploadProcess()
                    }
                }
            }
            is ProcessResultState.AttemptError -> {
                setAnalysisVisible(false)
                binding.loader.showError(getString(R.string.process_result_error_title)) {
                    binding.dock.isVisible = true
                    binding.primaryButton.showButton(data.actionLabel) {
                        viewModel.switchToManualInput()
                    }
                    binding.firstSecondaryButton.isVisible = false
                    binding.secondSecondaryButton.isVisible = false
                    binding.tertiaryButton.showButtonRes(R.string.process_result_close) {
                        viewModel.closeUploadProcess()
                    }
                }
            }
            ProcessResultState.AnalysisError -> {
                setAnalysisVisible(false)
                binding.loader.showError(
                    getString(R.string.process_result_error_title),
                    getString(R.string.process_result_analysis_error_description),
                ) {
                    binding.dock.isVisible = true
                    // Here the primary slot is hidden and a plain retry is offered as the first
                    // secondary button.
                    binding.primaryButton.isVisible = false
                    binding.firstSecondaryButton.showButtonRes(R.string.process_result_retry) {
                        viewModel.retry()
                    }
                    binding.secondSecondaryButton.showButton(data.actionLabel) {
                        viewModel.switchToManualInput()
                    }
                    binding.tertiaryButton.showButtonRes(R.string.process_result_close) {
                        viewModel.closeUploadProcess()
                    }
                }
            }
        }
    }

    private fun popWithRetry(retry: Boolean) {
        // The listener registered under this key receives the retry flag. The result is set before
        // the pop so it is delivered together with it.
        setFragmentResult("DOC_UPLOAD_PROCESS_RESULT", bundleOf("DOC_UPLOAD_PROCESS_RESULT_RETRY" to retry))
        parentFragmentManager.popBackStack()
    }

    private fun setResultAndFinish(status: Int, data: Map<String, Any?>?) {
        // Each map entry becomes a bundle pair, and a null map gives an empty bundle. bundleOf
        // throws IllegalArgumentException on a value type it cannot store.
        val bundle = data?.let { bundleOf(*it.toList().toTypedArray()) } ?: bundleOf()
        // If the fragment is no longer attached to an activity, neither the result nor finish is
        // applied.
        activity?.setResult(status, Intent().putExtras(bundle))
        activity?.finish()
    }

    private fun MaterialButton.showButtonRes(@StringRes newText: Int, action: () -> Unit) {
        showButton(getText(newText), action)
    }

    /**
     * Each call replaces the previous click listener, so a button reused across states runs only
     * its latest action.
     */
    private fun MaterialButton.showButton(newText: CharSequence, action: () -> Unit) {
        this.isVisible = true
        text = newText
        setOnClickListener {
            action()
        }
    }

    private fun setAnalysisVisible(showAnalysis: Boolean) {
        // The three analysis views are always shown or hidden together.
        with(bindingAnalysis) {
            description.isVisible = showAnalysis
            error.isVisible = showAnalysis
            title.isVisible = showAnalysis
        }
    }
}
