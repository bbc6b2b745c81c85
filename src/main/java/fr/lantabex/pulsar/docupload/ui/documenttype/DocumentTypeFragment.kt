/*
 * Shows a screen where the user picks a document type from a single-choice dialog and then moves
 * on. The fragment reads its DocUploadDataInternal argument and passes it to a Koin-provided
 * DocumentTypeViewModel. It redraws the screen from each SelectDocumentTypeState it observes.
 * Picking an item calls setSelectedItem, and the next button calls onNextClicked. A
 * DocumentTypeEffect then makes the host navigator replace this screen with
 * DocumentSelectionFragment, so the host context must implement FragmentNavigator.
 */
package fr.lantabex.pulsar.docupload.ui.documenttype

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.docupload.R
import fr.lantabex.pulsar.docupload.configuration.replaceFragmentWithAnimation
import fr.lantabex.pulsar.docupload.databinding.DocTypeDocumentFragmentBinding
import fr.lantabex.pulsar.docupload.ui.DocUploadDataInternal
import fr.lantabex.pulsar.docupload.ui.documentselection.DocumentSelectionFragment
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener
import fr.lantabex.pulsar.ui.utils.setEndIconAndHint
import fr.lantabex.pulsar.ui.utils.showSingleChoiceDialogWithTitle
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class DocumentTypeFragment : MviFragment() {

    companion object {
        fun newInstance(data: DocUploadDataInternal) = DocumentTypeFragment().apply {
            // The argument is stored under "DATA", the same key the data delegate reads back.
            arguments = bundleOf("DATA" to data)
        }
    }

    // Reads the "DATA" argument, failing when it is missing
    private val data: DocUploadDataInternal by lazy {
        val value = arguments?.let {
            // API 33 adds the typed getParcelable. Older versions fall back to an untyped get with
            // a safe cast, so a value of another type yields null and hits the error below.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable("DATA", DocUploadDataInternal::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.get("DATA") as? DocUploadDataInternal
            }
        }
        value ?: error("Missing intent parameter for key: DATA")
    }
    private lateinit var navigator: FragmentNavigator
    /**
     * The view model receives the parsed data as its parameter, so the first use of viewModel also
     * forces the argument lookup.
     */
    private val viewModel by viewModel<DocumentTypeViewModel> { parametersOf(data) }
    private val binding by createViewBindingDelegate(DocTypeDocumentFragmentBinding::bind)

    override val menuResId: Int?
        get() = R.menu.doc_upload_menu

    private fun manageState(reducer: SelectDocumentTypeState) {

        // Next is enabled only while the state reports a selection.
        binding.nextButton.isEnabled = reducer.hasSelection

        binding.typeDocumentInputLayout.setEndIconAndHint(
            R.drawable.doc_upload_select_icon,
            R.string.doc_upload_document_type_hint,
        )
        // With no selection, the field is set to an empty string instead of keeping old text.
        binding.typeDocumentInputEdit.setText(reducer.select?.label.orEmpty())
        // The listener is replaced on every state, so the dialog always uses that state's list and
        // selection.
        binding.typeDocumentInputEdit.setDebouncedClickListener {
            val list = reducer.data.documentTypes
            // The dialog returns an index into the same list that built its labels, so list[it]
            // maps it back to a DocumentType.
            showTypeSelection(list, reducer.select) { viewModel.setSelectedItem(list[it]) }
        }

        // Animation
        binding.dock.animateCardElevation(binding.scrollView)
        binding.nextButton.setOnClickListener(::onSelectClick)
    }

    private fun onSelectClick(view: View) {
        viewModel.onNextClicked()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails as soon as the fragment is attached to a host that does not implement
        // FragmentNavigator, because effects later navigate through it.
        navigator = context as? FragmentNavigator
            ?: error("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.doc_type_document_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNavigationBar(binding.toolbar, false)
        observeStates(viewModel) { state ->
            if (state is SelectDocumentTypeState) {
                manageState(state)
            }
        }
        // Each DocumentTypeEffect carries the data handed to the next screen.
        observeEffects(viewModel) { effect ->
            if (effect is DocumentTypeEffect) {
                navigator.replaceFragmentWithAnimation(
                    DocumentSelectionFragment.newInstance(effect.data),
                    true,
                )
            }
        }
        viewModel.trackPageView()
    }

    private fun showTypeSelection(
        list: List<DocumentType>,
        select: DocumentType?,
        onItemSelected: (position: Int) -> Unit,
    ) {
        showSingleChoiceDialogWithTitle(
            context = requireContext(),
            title = null,
            labels = list.map { it.label },
            selectedIndex = list.indexOfFirst { it.code == select?.code },
            onIndexSelected = onItemSelected,
        ).show()
    }

}
