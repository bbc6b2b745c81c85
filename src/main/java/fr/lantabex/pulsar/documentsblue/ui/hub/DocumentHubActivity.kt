/*
 * Shows the documents hub as a list of feature rows and carries out whatever navigation the
 * presenter picks. The presenter is injected through Koin. A tap on a row goes through the item
 * adapter's callback to performNavigationChoice and then to the presenter. The presenter answers
 * by calling one of this view's navigation methods. Some destinations open through
 * pulsarConfiguration.navigateTo with a NavigationKey, and others start an Intent built by the
 * controller factory functions.
 */
package fr.lantabex.pulsar.documentsblue.ui.hub

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.documentsblue.R
import fr.lantabex.pulsar.documentsblue.configuration.DocumentsBlueFeatures
import fr.lantabex.pulsar.documentsblue.databinding.DocumentsHubActivityBinding
import fr.lantabex.pulsar.documentsblue.ui.controller.createDigitalSafeIntent
import fr.lantabex.pulsar.documentsblue.ui.controller.createInterstitialIntent
import fr.lantabex.pulsar.documentsblue.ui.controller.createRibIbanBlueIntent
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject

class DocumentHubActivity : MvpActivity<DocumentHubContract.View, DocumentHubContract.Presenter>(),
    DocumentHubContract.View {

    /**
     * Built lazily without synchronization on first access, which is setContentView in
     * initContent2; later view calls reuse the same binding.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { DocumentsHubActivityBinding.inflate(layoutInflater) }

    override val presenter: DocumentHubContract.Presenter by inject()

    override val isNavigationEnabled: Boolean = true
    override val containerId: Int = R.id.rootView

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // The back icon is never shown.
        initNavigationBar(showHome = false)
    }

    override fun navigateToDocsDigital() {
        pulsarConfiguration.navigateTo(this, NavigationKey.DOCS_DIGITAL)
    }

    override fun showComingSoon() {
        pulsarConfiguration.navigateTo(this, NavigationKey.COMING_SOON)
    }

    override fun navigateToUploadDocuments() {
        pulsarConfiguration.navigateTo(this, NavigationKey.REQUESTS_BLUE_UPLOAD_DOCUMENTS)
    }

    override fun navigateToDigitalSafe() = startActivity(createDigitalSafeIntent())

    override fun navigateToInterstitial() {
        startActivity(createInterstitialIntent())
    }

    override fun hideLoader() = binding.toaster.dismiss()

    override fun showMenuItems(menuItems: List<DocumentsBlueFeatures>) {
        // Makes one row adapter per feature in the order the presenter passed, so the presenter's
        // sort is the on-screen order; each call replaces the previous adapter.
        binding.recyclerViewMenuItem.adapter = mutableListOf<DocumentHubItemAdapter>()
            .apply {
                menuItems.mapTo(this) {
                    DocumentHubItemAdapter(
                        model = DocumentHubItem(
                            picto = it.drawableResource,
                            title = it.titleResource?.let(::getString).orEmpty(),
                            description = it.descriptionResource?.let(::getString).orEmpty(),
                            feature = it
                        ),
                        callback = ::performNavigationChoice
                    )
                }
            }
            .let { GenericRecyclerViewAdapter<DocumentHubItem>(it) }
        binding.recyclerViewMenuItem.addDivider()
    }

    private fun performNavigationChoice(item: DocumentsBlueFeatures) {
        presenter.onMenuItemSelected(item)
    }

    override fun handleBackPressed() {
        handleCloseAction()
    }

    /**
     * The navigation runs inside the block handed to the toaster's dismiss. A non-empty id opens
     * the account RIB/IBAN screen for that account, with CLEAR_TOP and SINGLE_TOP so an existing
     * instance of it is reused. A null or "" id starts the generic RIB IBAN intent instead.
     */
    override fun goToRibIban(id: String?) = binding.toaster.dismiss {
        if (!id.isNullOrEmpty()) {
            pulsarConfiguration.navigateTo(
                this@DocumentHubActivity,
                NavigationKey.ACCOUNTS_RIB_IBAN,
                NavigationParameters(
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP,
                    bundle = bundleOf("EXTRA_ACCOUNT_ID" to id)
                )
            )
        } else {
            startActivity(createRibIbanBlueIntent())
        }
    }
}
