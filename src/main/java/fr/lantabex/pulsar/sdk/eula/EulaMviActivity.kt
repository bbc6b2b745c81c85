/*
 * Shows an end-user agreement PDF inside a scrollable card and collects the user's acceptance
 * before validation. onResume asks the view model to load the PDF, and the states observed in
 * initContent switch between the loader and the rendered pages, gating the checkbox and button.
 * Effects report activation results, trigger PDF sharing, and turn a successful SecurPass check
 * into onEulaValidated. Subclasses provide the view model and the activation and close handlers,
 * and can take over unmatched states and effects through onState and onEffect. Intent extras
 * decide which menu items and cards appear.
 */
package fr.lantabex.pulsar.sdk.eula

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.isVisible
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.databinding.EulaValidationActivityBinding
import fr.lantabex.pulsar.sdk.ui.mvi.Effect
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.mvi.State
import fr.lantabex.pulsar.sdk.ui.securpass.SecurPassOnlyController
import fr.lantabex.pulsar.sdk.utils.extension.android.getFileUri
import fr.lantabex.pulsar.sdk.utils.extension.android.shareUri
import fr.lantabex.pulsar.sdk.utils.extension.pdf.addPagesToContainer
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject
import java.io.File

abstract class EulaMviActivity : MviActivity() {

    // Utils
    protected val binding by lazy(LazyThreadSafetyMode.NONE) { EulaValidationActivityBinding.inflate(layoutInflater) }
    private val securPassController: SecurPassOnlyController by inject()
    /**
     * Guards renderPdf so pages are added only once, because loadEulaPdf runs on every resume and
     * ShowEula can arrive repeatedly.
     */
    private var pdfRendered = false

    // Dependencies
    abstract val viewModel: EulaBaseViewModel

    // Params
    private val isValidation by lazy {
        intent?.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("EXTRA_CGU_IS_VALIDATION", Boolean::class.javaObjectType)
            } else {
                @Suppress("DEPRECATION")
                it.get("EXTRA_CGU_IS_VALIDATION") as? Boolean
            }
        } ?: true
    }
    /**
     * Defaults to true and sets the visibility of menu item F in onPrepareOptionsMenu.
     */
    private val isDownloadable by lazy {
        intent?.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("EXTRA_CGU_IS_DOWNLOADABLE", Boolean::class.javaObjectType)
            } else {
                @Suppress("DEPRECATION")
                it.get("EXTRA_CGU_IS_DOWNLOADABLE") as? Boolean
            }
        } ?: true
    }
    /**
     * Defaults to false, so menu item h stays hidden unless the extra is set.
     */
    private val isClosable by lazy {
        intent?.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("EXTRA_CGU_IS_CLOSABLE", Boolean::class.javaObjectType)
            } else {
                @Suppress("DEPRECATION")
                it.get("EXTRA_CGU_IS_CLOSABLE") as? Boolean
            }
        } ?: false
    }
    /**
     * Defaults to false and is passed to onValidateClicked each time the button triggers
     * validation.
     */
    private val isSpNeeded by lazy {
        intent?.extras?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("EXTRA_IS_SP_NEEDED", Boolean::class.javaObjectType)
            } else {
                @Suppress("DEPRECATION")
                it.get("EXTRA_IS_SP_NEEDED") as? Boolean
            }
        } ?: false
    }

    abstract fun onActivated(response: EulaResponse)
    abstract fun onCloseSelected()

    /**
     * Receives only the states that initContent does not handle itself.
     */
    open fun onState(state: State) {}

    open fun onEffect(effect: Effect) {}

    /**
     * The shared failure path for PDF rendering and sharing errors; the default shows a generic
     * error.
     */
    open fun handleError(throwable: Throwable) {
        showGenericError(throwable)
    }

    override val menuResId: Int? = R.menu.a

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initNavigationBar(true)

        binding.eulaValidationCardView.animateCardElevation(binding.eulaValidationScrollView)

        InstrumentationCallbacks.C(binding.button) {
            viewModel.onValidateClicked(isSpNeeded)
        }

        // The view model decides whether acceptance enables the button, and that decision comes
        // back through ShowEula's confirmationState.
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.onAcceptedChanged(isChecked)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.h -> {
                onCloseSelected()
                true
            }
            R.id.F -> {
                viewModel.onDownloadPdfClicked()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.F)?.isVisible = isDownloadable
        menu.findItem(R.id.h)?.isVisible = isClosable
        // Returning true keeps the menu shown, with item visibility taken from the intent extras.
        return true
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, and pdfRendered keeps the pages from being added twice.
        viewModel.loadEulaPdf()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        observeStates(viewModel) {
            when (it) {
                is EulaState.Loading -> {
                    binding.eulaValidationContent.isVisible = false
                    binding.eulaValidationCardView.isVisible = false
                    binding.loader.showLoadRes()
                }
                is EulaState.ShowEula -> {
                    // The view updates run in the hide callback, after the loader is dismissed.
                    binding.loader.hide {
                        binding.eulaValidationContent.isVisible = true
                        it.eulaFile?.let { eulaFile -> renderPdf(eulaFile) }
                        binding.eulaValidationCardView.isVisible = isValidation
                        // The checkbox stays disabled until the document is marked read, and the
                        // button until it is accepted.
                        binding.checkBox.isEnabled = it.confirmationState.isRead
                        binding.button.isEnabled = it.confirmationState.isAccepted
                    }
                }
                is EulaState.SecurPassCheckError -> {
                    binding.loader.hide {
                        securPassController.showEnrolmentStatus(this, it.securPassEnrolmentStatus)
                    }
                }
                else -> onState(it)
            }
        }

        observeEffects(viewModel) {
            when (it) {
                is EulaEffect.OnActivationSuccess -> {
                    binding.loader.hide { onActivated(it.response) }
                }
                is EulaEffect.OnDownload -> openPdf(it.file)
                is EulaEffect.OnSecurPassCheckSuccess -> {
                    // A passed SecurPass check finishes validation through the view model rather
                    // than in the activity.
                    viewModel.onEulaValidated()
                }
                else -> onEffect(it)
            }
        }

        // Fires on every scroll change while the bottom is reached, so onEulaEnded can be called
        // many times.
        binding.eulaValidationScrollView.viewTreeObserver.addOnScrollChangedListener {
            if (!binding.eulaValidationScrollView.canScrollVertically(SCROLL_DOWN)) {
                viewModel.onEulaEnded()
            }
        }
    }

    private fun renderPdf(pdfFile: File) {
        try {
            if (!pdfRendered) {
                val pagatesCount = addPagesToContainer(pdfFile, this, binding.eulaValidationScrollView.width, binding.eulaValidationContent)
                // A one-page document is treated as fully read right away, because the scroll
                // listener may never report the end.
                if (pagatesCount == 1) {
                    viewModel.onEulaEnded()
                }
                // Set only after the pages are added, so if an error is thrown a later ShowEula
                // tries again.
                pdfRendered = true
            }
        } catch (throwable: Throwable) {
            handleError(throwable)
        }
    }

    private fun openPdf(file: File) {
        try {
            // Shares the file through a URI with the PDF MIME type, and any failure goes to
            // handleError.
            shareUri(getFileUri(file), "application/pdf")
        } catch (throwable: Throwable) {
            handleError(throwable)
        }
    }

    companion object {
        /**
         * A positive direction in canScrollVertically checks downward, so false means the bottom
         * has been reached.
         */
        private const val SCROLL_DOWN = 1
    }
}
