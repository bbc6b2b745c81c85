/*
 * Shows the list of documents awaiting upload and opens web pages to collect them. The
 * Koin-injected presenter drives this view: showLoading clears the list, then the result arrives
 * through showDocuments, showEmptyList or showError. Each row sends its tap back to
 * presenter.onDocumentClick, which calls openCollectUrl, openImmoCollect, openConsoCollect,
 * showComingSoon or showUnknownNatureError. All three open* methods fill a URL template from the
 * requests configuration and start a stateless web view through the one shared resultLauncher.
 * Whatever the web view returns, presenter.refresh then reloads the list.
 */
package fr.lantabex.pulsar.requestblue.ui.uploaddocumentslist

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.requestblue.R
import fr.lantabex.pulsar.requestblue.configuration.RequestsBlueParams
import fr.lantabex.pulsar.requestblue.configuration.findRequestsBlueConfiguration
import fr.lantabex.pulsar.requestblue.databinding.RequestsblueUploaddocumentslistActivityBinding
import fr.lantabex.pulsar.requestblue.domain.models.CollectDocument
import fr.lantabex.pulsar.requestblue.domain.models.Document
import fr.lantabex.pulsar.requestblue.domain.models.SalesModeType
import fr.lantabex.pulsar.sdk.configuration.formatTechnicalParam
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.comingsoon.ComingSoonActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebView
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject

class RequestsBlueUploadDocumentsListActivity :
    MvpActivity<RequestsBlueUploadDocumentsListContracts.View, RequestsBlueUploadDocumentsListContracts.Presenter>(),
    RequestsBlueUploadDocumentsListContracts.View {

    /**
     * Koin's inject is a lazy delegate, so the presenter is resolved on first use, not when the
     * activity is built.
     */
    override val presenter by inject<RequestsBlueUploadDocumentsListContracts.Presenter>()

    /**
     * NONE drops locking, so the binding must first be touched on the UI thread, as setContentView
     * in initContent2 does.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        RequestsblueUploaddocumentslistActivityBinding.inflate(layoutInflater)
    }

    // Reloads the documents once the web view returns
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs for any result code, cancel included, so the list is reloaded after every web
            // view visit.
            presenter.refresh()
        }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true, showTitle = true)
    }

    override fun openCollectUrl(folderId: String) {
        // The template under COLLECT_URL_KEY is filled with folderId; the presenter passes
        // bankCode and folderRequestId joined by a dash, e.g. "123" and "456" give "123-456".
        val basePrefilledUrl = pulsarConfiguration.findRequestsBlueConfiguration()
            .formatTechnicalParam(RequestsBlueParams.COLLECT_URL_KEY, folderId)
        startWebView(
            pulsarConfiguration,
            url = basePrefilledUrl,
            launcher = resultLauncher,
            type = WebViewType.STATELESS_WEB_VIEW
        )
    }

    override fun showDocuments(uploadDocuments: List<Document>) {
        with(binding) {
            loader.hide {
                editorial.visibility = View.VISIBLE
                // Each row holds presenter::onDocumentClick, so a tap on any row goes back to the
                // presenter with that row's Document.
                val adapterItems = uploadDocuments.map {
                    RequestsBlueUploadDocumentsListItemAdapter(it, presenter::onDocumentClick)
                }
                // A new adapter is set on each call, so a refresh replaces the whole previous
                // list.
                items.adapter = GenericRecyclerViewAdapter<Document>(adapterItems)
                items.visibility = View.VISIBLE
            }
        }
    }

    override fun showEmptyList() {
        with(binding) {
            loader.hide {
                // Only the empty-state views are shown here; editorial and the list stay as
                // showLoading left them.
                imageemptylist.visibility = View.VISIBLE
                tvemptylist.visibility = View.VISIBLE
            }
        }
    }

    override fun showComingSoon() {
        val comingSoonArguments =
            ComingSoonActivity.createArguments(
                getString(R.string.requestsblue_coming_soon_toolbar_title),
                getString(R.string.requestsblue_coming_soon_title),
                getString(R.string.requestsblue_coming_soon_description),
                R.drawable.requestsblue_coming_soon_icon,
                R.drawable.requestsblue_coming_soon_illustration
            )
        // The screen is reached through the configuration's navigation by the COMING_SOON key,
        // carrying the texts and drawables bundled above.
        pulsarConfiguration.navigateTo(
            this,
            NavigationKey.COMING_SOON,
            NavigationParameters(bundle = comingSoonArguments)
        )
    }

    override fun showLoading() {
        with(binding) {
            // The list and empty-state views are hidden first, so a refresh never leaves old rows
            // or the empty message showing under the loader.
            items.visibility = View.GONE
            imageemptylist.visibility = View.GONE
            tvemptylist.visibility = View.GONE
            loader.showLoadRes(R.string.requestsblue_uploaddocumentslist_loading)
        }
    }

    override fun hideLoading() {
        // Called by the presenter just before it opens a collect web view.
        binding.loader.hide()
    }

    override fun showError() {
        // The list stays hidden from showLoading, so only the error title and message remain on
        // screen.
        binding.loader.showErrorRes(
            R.string.requestsblue_uploaddocumentslist_error_title,
            R.string.requestsblue_uploaddocumentslist_error_message
        )
    }

    override fun openImmoCollect(document: CollectDocument) {
        // The immo template takes only the folder id.
        val basePrefilledUrl = pulsarConfiguration.findRequestsBlueConfiguration()
            .formatTechnicalParam(
                RequestsBlueParams.SUBSCRIBE_IMMO_COLLECT_URL_KEY,
                document.folderId
            )
        startWebView(
            pulsarConfiguration,
            launcher = resultLauncher,
            url = basePrefilledUrl,
            type = WebViewType.STATELESS_WEB_VIEW
        )
    }

    override fun openConsoCollect(document: CollectDocument) {
        // The conso template takes the folder id and, as a second value, the code of
        // SalesModeType.INT.
        val basePrefilledUrl = pulsarConfiguration.findRequestsBlueConfiguration()
            .formatTechnicalParam(
                RequestsBlueParams.SUBSCRIBE_CONSO_COLLECT_URL_KEY,
                document.folderId,
                SalesModeType.INT.code
            )
        startWebView(
            pulsarConfiguration,
            launcher = resultLauncher,
            url = basePrefilledUrl,
            type = WebViewType.STATELESS_WEB_VIEW
        )
    }

    override fun showUnknownNatureError() {
        // The list stays on screen; only a short toast tells the user the sale nature was not
        // recognised.
        Toast.makeText(
            this,
            getString(R.string.requestsblue_uploaddocumentslist_unknown_nature_error),
            Toast.LENGTH_SHORT
        ).show()
    }
}
