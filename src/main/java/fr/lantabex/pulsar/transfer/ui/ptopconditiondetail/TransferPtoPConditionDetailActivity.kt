/*
 * Shows the transfer conditions as a PDF rendered into the screen, with a menu to close or to open
 * the PDF in a browser. The presenter downloads the file and calls displayPdf. Once the pages are
 * added, onPdfDisplayed leads back to showAcceptButton, whose visibility depends on the flag read
 * from the intent. Accepting opens account settings, and either an OK result from there or the
 * close action finishes this screen with OK.
 */
package fr.lantabex.pulsar.transfer.ui.ptopconditiondetail

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.openPdf
import fr.lantabex.pulsar.sdk.utils.extension.pdf.addPagesToContainer
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferPtopConditionDetailBinding
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.io.File

class TransferPtoPConditionDetailActivity :
    MvpActivity<TransferPtoPConditionDetailContract.View, TransferPtoPConditionDetailContract.Presenter>(),
    TransferPtoPConditionDetailContract.View {

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TransferPtopConditionDetailBinding.inflate(layoutInflater)
    }

    override val menuResId: Int = R.menu.transfer_ptop_condition_detail_menu
    /**
     * The cache directory is passed to Koin as an injection parameter when the presenter is first
     * accessed.
     */
    override val presenter: TransferPtoPConditionDetailContract.Presenter by inject { parametersOf(cacheDir) }

    private var isMakeTransferAfterEnrollment: Boolean = false
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        // Only the presence of the extra counts, not its value; it is read once here and used
        // later by showAcceptButton.
        isMakeTransferAfterEnrollment = intent.hasExtra("TRANSFER_INTENT_PTOP_MAKE_TRANSFER_AFTER_ENROLLMENT")

        tagManager.tag("virements_application_Pageload_virementpaylibcgu")
        initNavigationBar(showHome = true)
        // Default result, so leaving the screen reports cancellation unless one of the paths below
        // sets OK.
        setResult(RESULT_CANCELED, intent)

        binding.button.setOnClickListener { presenter.onAcceptClicked() }
        binding.ptopConditionButtonContainer.animateCardElevation(binding.faqScrollView)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_close -> {
                // Closing counts as success for the launching screen, and the result is set before
                // handleCloseAction runs.
                setResult(RESULT_OK, intent)
                handleCloseAction()
            }
            R.id.action_open_pdf -> presenter.onOpenPdfClicked()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun showPdfInBrowser(pdfUrl: String) {
        openPdf(pdfUrl)
    }

    // The accept button is only shown when the enrollment is followed by a transfer
    override fun showAcceptButton() {
        binding.ptopConditionButtonContainer.isVisible = isMakeTransferAfterEnrollment
    }

    override fun showLoader() {
        binding.transferPtoPConditionLoader.showSuccessRes(R.string.transfer_ptop_condition_loading)
    }

    override fun hideLoader() {
        binding.transferPtoPConditionLoader.hide()
    }

    override fun displayPdf(pdfFile: File) {
        // Pages are added only after the loader has hidden, with the scroll view's width used as
        // the page width. Any failure while rendering shows an error instead, so onPdfDisplayed,
        // and with it the accept button, is reached only on success.
        binding.transferPtoPConditionLoader.hide {
            try {
                val containerWidth = binding.faqScrollView.width
                addPagesToContainer(pdfFile, this, containerWidth, binding.faqContainer)
                presenter.onPdfDisplayed()
            } catch (throwable: Throwable) {
                showGenericError(throwable, message = R.string.transfer_ptop_condition_pdf_error.fromResources())
            }
        }
    }


    override fun navigateToAccountSettingsAfterEnrollment() {
        NavigationHelper.openPtoPAccountSettingsAfterEnrollment(this, intent, launcher)
    }
}
