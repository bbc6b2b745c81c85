/*
 * Shows the e-documents activation interstitial and carries out whatever its presenter decides.
 * Button taps go to the presenter, which answers through the view methods here: show the loader or
 * the content, show the email dialog, open the profile, launch the EULA, or open digital
 * documents. A successful profile result leads straight into the EULA launch. The EULA result goes
 * back to the presenter, which opens digital documents only on SUCCESS.
 */
package fr.lantabex.pulsar.documentsblue.ui.interstitial

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.documentsblue.R
import fr.lantabex.pulsar.documentsblue.databinding.EnrollDocumentsInterstitialActivityBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openEmailOperatoryMode
import fr.lantabex.pulsar.sdk.ui.controller.navigation.updateEmail
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.contract.DocumentsEulaNavigationContract
import fr.lantabex.pulsar.sdk.utils.extension.android.makeCustomAnimationOptions
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import org.koin.android.ext.android.inject

internal class DocumentInterstitialActivity : MvpActivity<DocumentInterstitialContract.View, DocumentInterstitialContract.Presenter>(), DocumentInterstitialContract.View {

    private val presenterLazy = inject<DocumentInterstitialContract.Presenter>()
    override val presenter: DocumentInterstitialContract.Presenter by presenterLazy

    /**
     * Both launchers are registered as property initializers because AndroidX requires
     * registerForActivityResult to be called before the activity reaches STARTED.
     */
    private val eulaLauncher = registerForActivityResult(DocumentsEulaNavigationContract(pulsarConfiguration)) { result ->
        presenter.onEulaResult(result)
    }

    /**
     * Only RESULT_OK moves on to the EULA. A cancelled profile screen leaves the user on the
     * interstitial.
     */
    private val profileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) launchEula()
    }

    /**
     * NONE skips synchronization, which is fine because the binding is only touched from the main
     * thread and is inflated on first access in initContent2.
     */
    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { EnrollDocumentsInterstitialActivityBinding.inflate(layoutInflater) }
    private val binding by bindingLazy

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        configureWindow(true)
        binding.dock.animateCardElevation(binding.scrollView)

        with(binding) {
            primaryButton.setOnClickListener { presenter.activateEDoc() }
            secondaryButton.setOnClickListener { presenter.skip() }
        }
    }

    override fun openDigitalDocs() {
        pulsarConfiguration.navigateTo(this@DocumentInterstitialActivity, NavigationKey.DOCS_DIGITAL)
        // Finishing removes the interstitial from the back stack, so Back from digital documents
        // does not return here.
        finish()
    }

    override fun showEmailBottomSheet() {
        val actionAddEmail = DialogButtons.MajorMinor(
            majorTitle = getString(R.string.documents_interstitial_email_confirm),
            majorAction = { presenter.confirmEmail(); dismiss() },
            minorTitle = getString(R.string.documents_interstitial_email_cancel),
            minorAction = { dismiss() }
        )
        // Not cancelable, so the user must choose confirm or cancel; both actions dismiss the
        // dialog.
        showMajorMinorResDialog(this, R.string.documents_interstitial_email_title, R.string.documents_interstitial_email_message, actionAddEmail, isCancelable = false).show()
    }

    override fun showLoader() {
        binding.loader.showSuccessRes(R.string.documents_interstitial_loading)
    }

    override fun navigateToProfile(update: Boolean) {
        // true edits the email through profileLauncher, so its result can chain into the EULA;
        // false opens the operatory mode, which reports no result.
        if (update) updateEmail(profileLauncher) else openEmailOperatoryMode()
    }

    override fun showContent() {
        // The content becomes visible only in the dismiss callback, after the loader has gone.
        binding.loader.dismiss {
            binding.interstitialContent.visibility = View.VISIBLE
        }
    }

    override fun requestEula() = launchEula()

    private fun launchEula() {
        eulaLauncher.launch(Unit, makeCustomAnimationOptions())
    }
}
