package fr.lantabex.pulsar.subscriptionmanagement.ui.main.fragment.myrequests

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.configuration.toProductsJson
import fr.lantabex.pulsar.subscriptionmanagement.databinding.MyRequestsFragmentBinding
import fr.lantabex.pulsar.subscriptionmanagement.ui.controller.openMyRequestDetail
import fr.lantabex.pulsar.subscriptionmanagement.ui.controller.openMyRequestHomeLoanDetail
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.SubscriptionManagementCallback
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.myrequests.MultiRiskHomeAdNativeAdapter
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.myrequests.MyRequestBroomWagonAdapter
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.myrequests.MyRequestItemTileAdapter
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.myrequests.ProductFamilyTitleItemAdapter
import fr.lantabex.pulsar.subscriptionmanagement.ui.main.adapter.myrequests.PurchaseEntry
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Fragment holding the list of my requests.
 */
internal class MyRequestsFragment : MvpFragment<MyRequestsContract.View, MyRequestsContract.Presenter>(R.layout.my_requests_fragment),
        MyRequestsContract.View, MyRequestsFragmentCallback {

    /**
     * The presenter's two parameters are read from the arguments written by newInstance, so the
     * keys here must stay identical to those put into the bundle there.
     */
    @Suppress("VisibleForTests")
    override val presenter: MyRequestsContract.Presenter by inject {
        // With no arguments bundle both values are null. A missing key gives a null id but false
        // for the flag.
        parametersOf(
            arguments?.getString(
                "MY_REQUEST_ID"
            ),
            arguments?.getBoolean(
                "IS_FROM_NOTIFICATION"
            )
        )
    }

    /**
     * The binding is only usable between onViewCreated and view destruction, so every view method
     * below assumes the view exists.
     */
    private val binding by createViewBindingDelegate(MyRequestsFragmentBinding::bind)

    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    private val onRefreshListener = SwipeRefreshLayout.OnRefreshListener { startRefresh() }

    private var callback: SubscriptionManagementCallback? = null

    /**
     * Show Error Message
     */
    override fun showErrorMessage() {
        binding.shimmerLayout.stop {
            binding.errorMessage.root.isVisible = true
            binding.noContent.root.isVisible = false
            binding.recyclerView.isVisible = false
            binding.progressBar.hide()
        }
    }

    /**
     * Show the message informing that there is no request
     */
    override fun showEmptyState() {
        setContentView(false)
    }

    /**
     * Navigate to the house insurance subscription screen
     */
    override fun showMultiRiskHomeAdScreen() {
        // requireActivity throws if the fragment is not attached.
        val activity = requireActivity()
        pulsarConfiguration.navigateTo(activity, NavigationKey.SUBSCRIPTION_INSURANCE_HOUSE)
    }

    /** Display the default landing page*/
    override fun showDefaultLanding() = binding.shimmerLayout.startShimmer()

    /**
     * Show the shimmer layout and then the content view
     */
    private fun setContentView(isDisplayMyRequestsItems: Boolean) {
        binding.shimmerLayout.stop {
            binding.errorMessage.root.isVisible = false
            // Exactly one of the empty state and the request list is shown, and the error view is
            // always hidden.
            binding.noContent.root.isVisible = !isDisplayMyRequestsItems
            // The offers button is wired and shown only when the feature is enabled. Otherwise its
            // visibility is left as the layout declares it.
            if (presenter.isOffersFeatureEnabled()) {
                binding.noContent.actionButton.setOnClickListener {
                    callback?.showOffersTab()
                }
                binding.noContent.actionButton.isVisible = true
            }
            binding.recyclerView.isVisible = isDisplayMyRequestsItems
            binding.progressBar.hide()
        }
    }

    /**
     * Hide the shimmering layout and update the loader
     */
    override fun showNotificationBanner() {
        // This hides the shimmer directly instead of going through stop, then shows the loader's
        // success state.
        binding.shimmerLayout.isVisible = false
        binding.progressBar.showSuccess()
    }

    /**
     * Start the presenter
     */
    override fun onRequestsChanged() {
        presenter.start()
    }

    /**
     * Set the menu item for refreshing
     */
    private fun startRefresh() {
        binding.swipeRefresh.isRefreshing = true
        // Reloading goes through the host. The spinner turned on here is cleared only by
        // hideLoader, so it stays visible until the presenter calls that.
        callback?.reloadMyRequests(true)
    }

    /**
     * Hide the loader
     */
    override fun hideLoader() {
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * Finish the hosting activity, if any
     */
    override fun finish() {
        activity?.finish()
    }

    /**
     * Show the default landing and hide the error message, the empty state and the request list
     */
    override fun resetToDefaultLanding() {
        // This leaves the error, empty state and list views all hidden.
        showDefaultLanding()
        binding.errorMessage.root.isVisible = false
        binding.noContent.root.isVisible = false
        binding.recyclerView.isVisible = false
    }

    /**
     * Refresh the adapter with the new item list
     */
    override fun showMyRequestEntries(myRequestEntries: List<PurchaseEntry>) {
        // The list container is made visible before the items are swapped. An empty list therefore
        // shows an empty list, not the empty state, which only showEmptyState produces.
        setContentView(true)
        // Entries map one to one, in order, to tiles, so the presenter's ordering of titles and
        // requests is the display order.
        val items = myRequestEntries.map { createItemAdapter(it) }
        adapter.replaceAllItems(items)
    }

    /** Map a request entry to its view item adapter. */
    private fun createItemAdapter(entry: PurchaseEntry): ItemAdapter<*> = when (entry) {
        is PurchaseEntry.ProductFamilyTitle -> ProductFamilyTitleItemAdapter(entry)
        is PurchaseEntry.MyRequest -> MyRequestItemTileAdapter(entry, presenter::openRequestDetail)
        is PurchaseEntry.BroomWagon -> MyRequestBroomWagonAdapter(entry, presenter::openRequestDetail)
        is PurchaseEntry.MultiRiskHomeAdNative -> MultiRiskHomeAdNativeAdapter(entry, presenter::sendMultiRiskClickTag)
    }

    /** Open the my-request detail page of the given request id */
    override fun openNonHomeLoanDetail(myRequestId: String) {
        val activity = requireActivity()
        activity.openMyRequestDetail(myRequestId)
    }

    /**
     * Open the my-request detail page of the given homeLoanFolderId
     */
    override fun openHomeLoanDetail(myRequestId: String, homeLoanFolderId: String) {
        val activity = requireActivity()
        activity.openMyRequestHomeLoanDetail(myRequestId, homeLoanFolderId)
    }

    /**
     * Send page load Tag when fragment is resuming
     */
    override fun onResume() {
        // Runs on every resume, including returns from the detail screens, so the page-load tag is
        // sent each time.
        super.onResume()
        presenter.sendMyRequestsPageLoadTag()
    }


    /**
     * Attach the callback to the context (Activity)
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is set only when the host implements SubscriptionManagementCallback.
        // Otherwise it stays null, and refresh and the offers button do nothing.
        if (context is SubscriptionManagementCallback) {
            callback = context
        }
    }

    /**
     * Set up the title, the list and the refresh listener
     *
     * @param view               The [View] return by [onCreateView]
     * @param savedInstanceState The previous saved instance state
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Display the title if needed
        binding.emptyText.visibility = if (arguments
                ?.getBoolean(
                    "SUBSCRIPTION_MANAGEMENT_DISPLAY_FRAGMENT_TITLE_ARGUMENT_KEY"
                ) == true
        ) View.VISIBLE else View.GONE
        binding.recyclerView.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener(onRefreshListener)
    }

    /** Display tags for my requests pageload information */
    override fun sendMyRequestsPageLoadTag(productsType: List<StringFactory>, tileLabel: List<StringFactory>, eventName: String) {
        val context = requireContext()
        val formattedProductsType = productsType.map { stringFactory -> stringFactory.resolveString(context) }
        val formattedTileLabel = tileLabel.map { stringFactory -> stringFactory.resolveString(context) }

        // listOfNotNull drops the event pair when eventName is empty. For example, an empty
        // eventName sends two pairs and "open" sends three.
        val tagInfo = listOfNotNull(
            "products_gamme" to toProductsJson(formattedProductsType),
            "products_nom" to toProductsJson(formattedTileLabel),
            // Add event_name only if it's not empty
            eventName.takeIf { it.isNotEmpty() }?.let { "event.event_name" to it }
        ).toTypedArray()

        tagManager.tag(
            "espacesouscrire_application_Pageload_espacesouscrire:rave:mesdemandes", *tagInfo
        )
    }

    companion object {
        fun newInstance(
            displayFragmentTitle: Boolean,
            requestId: String,
            isFromNotification: Boolean
        ): MyRequestsFragment {
            val myRequestFragment = MyRequestsFragment()

            // These keys must match those read when the presenter is injected and in
            // onViewCreated.
            val args = Bundle().apply {
                putBoolean(
                    "SUBSCRIPTION_MANAGEMENT_DISPLAY_FRAGMENT_TITLE_ARGUMENT_KEY",
                    displayFragmentTitle
                )
                putString("MY_REQUEST_ID", requestId)
                putBoolean("IS_FROM_NOTIFICATION", isFromNotification)
            }
            myRequestFragment.arguments = args
            return myRequestFragment
        }
    }

}
