/*
 * Shows the detail of one request whose id comes from an intent extra, in an MVP split where the
 * Koin-injected presenter drives this view through the contract methods. Startup attaches the
 * layout, sets up card elevation on the error and success panels and attaches the list adapter.
 * The presenter then calls the loading, detail, error and tracking methods. Detail entries become
 * item adapters, and action-button clicks go back to the presenter's goToProducer. Each screen
 * opened through resultLauncher (the web view, the redirection and the insurance simulations)
 * calls presenter.reload() when it returns, and so does the error panel's retry button.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.startWebView
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.removeAccents
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toLowerFrench
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.configuration.toProductJsonArray
import fr.lantabex.pulsar.subscriptionmanagement.databinding.MyRequestsDetailActivityBinding
import fr.lantabex.pulsar.subscriptionmanagement.ui.controller.openRedirection
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail.adapter.DetailActionButtonItemAdapter
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail.adapter.DetailEntry
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail.adapter.DetailInformationAdditionalValueItemAdapter
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail.adapter.DetailInformationStandardValueItemAdapter
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail.adapter.DetailTitleItemAdapter
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail.MyRequestsDetailTagParameters
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showSingleResDialog
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/** Activity to display the detail of a made request. */
internal class MyRequestsDetailActivity :
    MvpActivity<MyRequestsDetailContract.View, MyRequestsDetailContract.Presenter>(),
    MyRequestsDetailContract.View {

    // region variables + initializer
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ::onNavigationResult,
    )

    /**
     * NONE skips locking, so the binding must only be read from the main thread; initContent2 is
     * the first reader and inflates it there.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        MyRequestsDetailActivityBinding.inflate(layoutInflater)
    }

    // Request id passed as intent extra, mandatory
    private val myRequestId: String by lazy {
        val key = "MY_REQUEST_ID"
        val extras = intent?.extras
        // With no extras bundle the value is null. On API 33 and later the value is read with the
        // class-typed getParcelable; below that, the untyped get is safe-cast, so a value of
        // another type also ends up null.
        val value: String? = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            extras.getParcelable(key, String::class.java)
        } else {
            extras.get(key) as? String
        }
        // A missing bundle, a missing key or a wrong-typed value all throw here on first access,
        // and the presenter's injection below is what triggers that access.
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    /**
     * Created once and attached in initContent2; showDetails swaps its whole content rather than
     * appending.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    /**
     * Koin builds the presenter lazily with myRequestId as its parameter, so the first use of
     * presenter reads the intent extra and can throw the exception above.
     */
    override val presenter: MyRequestsDetailContract.Presenter by inject { parametersOf(myRequestId) }
    // endregion

    // region start up
    override fun initContent2(savedInstanceState: Bundle?) {
        // Reading binding here inflates it, so every later binding access reuses this same
        // attached view tree.
        setContentView(binding.root)
        initNavigationBar(true, true)
        binding.errorMessageBinding.cardView
            .animateCardElevation(binding.errorMessageBinding.scrollView)
        binding.successMessageBinding.cardView.animateCardElevation(binding.successMessageBinding.scrollView)
        binding.recyclerView.adapter = adapter
    }
    // endregion

    // region clicks
    private fun onCloseClick(view: View) {
        // The unused view parameter gives this method the click-listener shape, so showSuccess can
        // pass it as a function reference.
        finish()
    }
    // endregion

    // region ui
    override fun trackProductOverview(myRequestsDetailTagParameters: MyRequestsDetailTagParameters) {
        // The subscription type takes only the first action, so an empty actions list throws
        // NoSuchElementException. It and the product label pass through toLowerFrench and
        // removeAccents, while range and name go into toProductJsonArray. Provenance is always
        // "rave".
        tagManager.tag(
            myRequestsDetailTagParameters.tagKey,
            "products_gamme" to toProductJsonArray(myRequestsDetailTagParameters.productRange.resolveString(this)),
            "products_nom" to toProductJsonArray(myRequestsDetailTagParameters.productName.resolveString(this)),
            "custom.provenance" to "rave",
            "custom.typeSouscription" to myRequestsDetailTagParameters.actions.first().resolveString(this)
                .toLowerFrench()
                .removeAccents(),
            "custom.libelleProduit" to myRequestsDetailTagParameters.productName.resolveString(this)
                .toLowerFrench()
                .removeAccents(),
            customPrefix = "",
        )
    }

    /**
     * Sends only the product range and name, with no custom fields.
     */
    override fun trackProducts(myRequestsDetailTagParameters: MyRequestsDetailTagParameters) {
        tagManager.tag(
            myRequestsDetailTagParameters.tagKey,
            "products_gamme" to toProductJsonArray(myRequestsDetailTagParameters.productRange.resolveString(this)),
            "products_nom" to toProductJsonArray(myRequestsDetailTagParameters.productName.resolveString(this)),
            customPrefix = "",
        )
    }

    override fun trackRequestTags(myRequestsDetailTagParameters: MyRequestsDetailTagParameters) {
        // Resolves every action, joins them with ";" and then normalises the joined text. Two
        // actions resolving to A and B give "A;B" before normalising. An empty list yields an
        // empty string here, whereas trackSubscriptionType throws.
        val actionsParameters = myRequestsDetailTagParameters.actions
            .map { action ->
                action.resolveString(context = this@MyRequestsDetailActivity)
            }
            .joinToString(";")
            .toLowerFrench()
            .removeAccents()

        // Sends the joined actions together with the normalised original channel.
        tagManager.tag(
            myRequestsDetailTagParameters.tagKey,
            "products_gamme" to toProductJsonArray(myRequestsDetailTagParameters.productRange.resolveString(this)),
            "products_nom" to toProductJsonArray(myRequestsDetailTagParameters.productName.resolveString(this)),
            "custom.typeSouscription" to actionsParameters,
            "custom.canalOriginalDemande" to myRequestsDetailTagParameters.canal.resolveString(this)
                .toLowerFrench()
                .removeAccents(),
            customPrefix = "",
        )
    }

    override fun trackSubscriptionType(myRequestsDetailTagParameters: MyRequestsDetailTagParameters) {
        // first() throws when actions is empty; any actions after the first are ignored.
        val action = myRequestsDetailTagParameters.actions.first()
        val actionValue = action.resolveString(context = this)
            .toLowerFrench()
            .removeAccents()

        tagManager.tag(
            myRequestsDetailTagParameters.tagKey,
            "products_gamme" to toProductJsonArray(myRequestsDetailTagParameters.productRange.resolveString(this)),
            "products_nom" to toProductJsonArray(myRequestsDetailTagParameters.productName.resolveString(this)),
            "custom.typeSouscription" to actionValue,
            customPrefix = "",
        )
    }

    override fun showTitle(@StringRes title: Int) {
        binding.toolbar.setTitle(getString(title))
        // Reveals the panel that hideContent hides again on success or error.
        binding.broomWagonDetailBinding.root.isVisible = true
    }

    override fun closeScreen() {
        finish()
    }

    override fun openWebView(url: String) {
        // Going through resultLauncher means closing the web view makes onNavigationResult reload
        // the request.
        startWebView(
            configuration = pulsarConfiguration,
            url = url,
            type = WebViewType.STATELESS_WEB_VIEW,
            launcher = resultLauncher,
        )
    }

    override fun showSuccess() {
        binding.successMessageBinding.run {
            root.isVisible = true
            // Its button only closes this screen.
            button.setOnClickListener(::onCloseClick)
        }
        // Hides the list and the panel so only the success message stays visible.
        hideContent()
    }

    override fun showLoading() {
        binding.recyclerView.isVisible = false
        binding.progressBar.show()
    }

    override fun hideLoading() {
        // Sets the list visible whatever else is shown, so calling this after showSuccess or
        // showErrorMessage would bring the list back under the panel.
        binding.recyclerView.isVisible = true
        binding.progressBar.hide()
    }

    override fun showErrorMessage() {
        binding.errorMessageBinding.run {
            root.isVisible = true
            messageText.setText(R.string.subscriptionmanagement_myrequests_detail_errormessage_message)
            titleText.setText(R.string.subscriptionmanagement_myrequests_detail_errormessage_title)
            cardView.isVisible = true
            // Hides the panel before reloading. The list stays gone from hideContent until
            // hideLoading or showDetails makes it visible again.
            retryButton.setOnClickListener {
                root.isVisible = false
                presenter.reload()
            }
        }
        // Same as in showSuccess: the error panel replaces the list and the other panel.
        hideContent()
    }

    override fun showDetails(title: StringFactory?, detailEntries: List<DetailEntry>) {
        // A null title leaves the toolbar title empty instead of keeping the previous one.
        binding.toolbar.title = title?.resolveString(this) ?: ""
        binding.recyclerView.isVisible = true
        // Each entry is mapped through getAdapter, so a new DetailEntry subtype needs a branch
        // there for the when to stay exhaustive.
        adapter.replaceAllItems(
            newItems = detailEntries.map(::getAdapter),
        )
    }

    override fun showErrorDialog() {
        // A single-button dialog that, unlike showErrorMessage, leaves the current content
        // visible.
        showSingleResDialog(
            this,
            title =
            R.string.subscriptionmanagement_myrequests_detail_errordialog_title,
            message =
            R.string.subscriptionmanagement_myrequests_detail_errordialog_message,
            action = R.string.subscriptionmanagement_myrequests_neutralbutton_label,
        ).show()
    }
    // endregion

    // region navigation
    private fun onNavigationResult(activityResult: ActivityResult) {
        // The result code and data are ignored, so every return, including a cancel, triggers a
        // reload.
        presenter.reload()
    }

    override fun openMyRequest(myRequestId: String) {
        // Shares resultLauncher, so coming back from the redirected screen also reloads this one.
        openRedirection(myRequestId, resultLauncher)
    }

    override fun openInsuranceSimulations() {
        // The bundle selects the "simulations" tab on the destination, and the result comes back
        // through resultLauncher.
        pulsarConfiguration.navigateToForResult(
            this,
            NavigationKey.INSURANCES_MAIN_SIMULATIONS,
            resultLauncher,
            NavigationParameters(
                bundle = bundleOf(
                    "tab" to "simulations",
                ),
            ),
        )
    }
    // endregion

    // region helpers
    private fun getAdapter(detailEntry: DetailEntry): ItemAdapter<*> =
        when (detailEntry) {
            is DetailEntry.DetailTitle -> DetailTitleItemAdapter(detailEntry)

            is DetailEntry.DetailActionButton ->
                DetailActionButtonItemAdapter(
                    detailEntry,
                    { item, code, family -> presenter.goToProducer(item, code.orEmpty(), family) },
                )

            is DetailEntry.DetailInformationStandardValue ->
                DetailInformationStandardValueItemAdapter(detailEntry)

            is DetailEntry.DetailInformationAdditionalValue ->
                DetailInformationAdditionalValueItemAdapter(detailEntry)
        }

    private fun hideContent() {
        // isGone removes the views from layout rather than only hiding them; showTitle and
        // showDetails are what make them visible again.
        binding.recyclerView.isGone = true
        binding.broomWagonDetailBinding.root.isGone = true
    }
    // endregion

}
