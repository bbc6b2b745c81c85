/*
 * Shows an error screen in the upload flow that offers a retry path and a cancel path. newInstance
 * stores the upload data under the "DATA" argument, and the fragment reads it lazily on first use.
 * onAttach requires the host to be a FragmentNavigator. Retry swaps this screen for
 * DocumentSelectionFragment with the same data. Cancel and dismiss both end the activity with
 * RESULT_CANCELED.
 */
package fr.lantabex.pulsar.docupload.ui.error

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.docupload.R
import fr.lantabex.pulsar.docupload.configuration.replaceFragmentWithAnimation
import fr.lantabex.pulsar.docupload.databinding.DocErrorFragmentBinding
import fr.lantabex.pulsar.docupload.ui.DocUploadDataInternal
import fr.lantabex.pulsar.docupload.ui.documentselection.DocumentSelectionFragment
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.ui.utils.animateCardElevation

internal class DocumentErrorFragment : MviFragment(R.layout.doc_error_fragment) {

    companion object {

        fun newInstance(data: DocUploadDataInternal): DocumentErrorFragment =
            DocumentErrorFragment().apply {
                // This key must match the one read in lazyData, or the first access to data
                // throws.
                arguments = bundleOf("DATA" to data)
            }
    }

    // region property

    private val lazyData = lazy {
        // Reads the parcelable argument, using the typed API on Android 13+
        val parameter = arguments?.let {
            // On older versions the safe cast turns a value of another type into null instead of
            // throwing.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("DATA", DocUploadDataInternal::class.java)
            } else {
                it.get("DATA") as? DocUploadDataInternal
            }
        }
        // Missing arguments, or a missing or mistyped value, all end in an IllegalStateException
        // here.
        parameter ?: error("Missing intent parameter for key: DATA")
    }
    /**
     * Assigned in onAttach, so it is set before any click handler can use it.
     */
    private lateinit var navigator: FragmentNavigator
    //endregion

    // region view

    private val binding by createViewBindingDelegate(DocErrorFragmentBinding::bind)


    override val menuResId: Int? get() = R.menu.doc_upload_menu

    // endregion

    // region override

    override fun isDismissible(): Boolean {
        // Dismissing ends the whole activity as cancelled, which is the same result as the cancel
        // button.
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
        return true
    }

    // endregion

    // region lifecycle
    override fun onAttach(context: Context) {
        // The context here is the host activity. A host that is not a FragmentNavigator fails at
        // attach time rather than on the first retry.
        super.onAttach(context)
        (context as? FragmentNavigator)?.run { navigator = this }
            ?: error("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AbstractActivity).enableCloseIcon(
            displayHome = false
        )
        setupListeners()
    }
    // endregion

    // region action
    private fun setupListeners() {
        binding.dock.animateCardElevation(binding.scrollView)
        InstrumentationCallbacks.C(binding.retryButton) { navigateToSelection(it) }
        InstrumentationCallbacks.C(binding.cancelButton) { cancelAndFinish(it) }
    }

    /**
     * Navigates to the document selection screen
     */
    private fun navigateToSelection(view: View) {
        // Because addBackStack is false, pressing back on the selection screen does not return to
        // this error screen.
        navigator.replaceFragmentWithAnimation(DocumentSelectionFragment.newInstance(data), addBackStack = false)
    }

    /**
     * Exits the flow
     */
    private fun cancelAndFinish(view: View) {
        activity?.setResult(Activity.RESULT_CANCELED)
        activity?.finish()
    }
    // endregion

    // region getter
    private val data by lazyData
    // endregion
}
