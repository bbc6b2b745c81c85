/*
 * Previews a list of image documents passed in the launching intent, starting at a chosen
 * position. The intent extras become the view model's Koin parameters. Each state the view model
 * emits redraws the title, the navigation buttons and the shown image or first PDF page. Any
 * effect returns the effect's images as the activity result and finishes the screen. Back presses
 * and the close menu item both go through viewModel.onClose.
 */
package fr.lantabex.pulsar.docupload.ui.previsualization

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ViewTreeObserver
import fr.lantabex.pulsar.docupload.databinding.PreVisualizationDocumentActivityBinding
import fr.lantabex.pulsar.docupload.ui.ImageDocument
import fr.lantabex.pulsar.docupload.ui.ImageDocumentType
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.pdf.showFirstPage
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class PreVisualizationDocumentActivity : MviActivity() {

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    private val images: List<ImageDocument> by lazy {
        val extras = intent?.extras
        // The typed extra lookup only exists from API 33 on
        val value = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable("PRE_VISUALIZE_IMAGE", List::class.java)
            else -> extras.get("PRE_VISUALIZE_IMAGE") as? List<*>
        }
        (value ?: emptyList<ImageDocument>()) as List<ImageDocument>
    }

    @Suppress("DEPRECATION")
    private val selectIndex: Int by lazy {
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable("PRE_VISUALIZE_SELECT_INDEX", Int::class.javaObjectType)
            else -> extras.get("PRE_VISUALIZE_SELECT_INDEX") as? Int
        }
        // A missing index means the first image. Out-of-range values are clamped later by the
        // state's selectedIndex.
        value ?: 0
    }

    /**
     * The binding is inflated on first access, which happens in initContent. NONE skips
     * synchronization, so access must stay on one thread.
     */
    private val binding: PreVisualizationDocumentActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        PreVisualizationDocumentActivityBinding.inflate(layoutInflater)
    }

    /**
     * The lazy extras are only read when the view model is first created, and they are passed in
     * this order.
     */
    private val viewModel: PreVisualizationDocumentViewModel by viewModel {
        parametersOf(
            images,
            selectIndex
        )
    }

    override val menuResId: Int? = fr.lantabex.pulsar.sdk.R.menu.menu_close

    override fun handleBackPressed() {
        viewModel.onClose()
    }

    override fun handleCloseAction(): Boolean {
        viewModel.onClose()
        return true
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = false)
        // Emitted states of any other type are ignored.
        observeStates(viewModel) { state ->
            (state as? PreVisualizationDocumentState)?.run { renderState(this) }
        }
        observeEffects(viewModel) { onEffect ->
            (onEffect as? PreVisualizationDocumentEffect)?.let {
                // The result reuses the input extra key, so the caller reads the list back under
                // the same name. The list is copied into an ArrayList to match
                // putParcelableArrayListExtra.
                setResult(RESULT_OK, Intent().apply {
                    putParcelableArrayListExtra(
                        "PRE_VISUALIZE_IMAGE",
                        ArrayList(it.images())
                    )
                })
                finish()
            }
        }
    }

    private fun renderState(state: PreVisualizationDocumentState) {
        // This uses the clamped selectedIndex(): with 3 images and selectIndex 5, it shows
        // images[2].
        val currentImageDocument = state.images[state.selectedIndex()]
        val uri = Uri.fromFile(currentImageDocument.file)
        title = currentImageDocument.name
        binding.preVisualizationPreviousButton.isEnabled = state.hasPrevious
        binding.preVisualizationNextButton.isEnabled = state.hasNext

        // Listeners are reassigned on every render, replacing the previous ones.
        binding.preVisualizationPreviousButton.setOnClickListener { viewModel.onPrevious() }
        binding.preVisualizationNextButton.setOnClickListener { viewModel.onNext() }
        binding.preVisualizationDeleteButton.setOnClickListener { viewModel.onDelete() }

        when(currentImageDocument.type) {
            ImageDocumentType.PNG,
            ImageDocumentType.JPEG -> binding.preVisualizationImageView.setImageURI(uri)
            ImageDocumentType.PDF -> with(binding.preVisualizationImageView) {
                // This defers showFirstPage until the next global layout pass. The listener
                // removes itself, so it runs only once per render.
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        showFirstPage(this@PreVisualizationDocumentActivity, uri, binding.preVisualizationImageView)
                    }
                })
            }
            else -> Unit
        }
    }

}
