/*
 * Screen that lists offers to check and lets the user confirm receipt of them, driven by a view
 * model built from the launching intent's extras. The view model emits states, which drive the
 * shimmer, the error message and the list, and one-shot effects, which open a downloaded PDF or
 * move to the thank page. onCreate wires the layout and list, then initContent subscribes to both
 * streams, sets up the confirm controls and only then calls start.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkandconfirmreceiptoffer

import android.os.Build
import android.os.Bundle
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.openFile
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.CheckAndConfirmReceiptOfferBinding
import fr.lantabex.pulsar.subscriptionmanagement.ui.controller.openConfirmReceiptThank
import fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.checkandconfirmreceiptoffer.adapter.CheckAndConfirmReceiptOfferAdapter
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class CheckAndConfirmReceiptOfferActivity : MviActivity() {

    /**
     * NONE skips synchronization, so the binding must only be touched from the main thread, as the
     * lifecycle callbacks here are.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CheckAndConfirmReceiptOfferBinding.inflate(layoutInflater)
    }
    override val menuResId: Int = R.menu.check_and_confirm_receipt_offer

    private val myRequestId by intentParameter<String>("MY_REQUEST_ID")
    private val homeLoanFolderId by intentParameter<String>("EXTRA_HOME_LOAN_FOLDER_ID")
    private val homeLoanFolderSimpleId by intentParameter<String>("EXTRA_HOME_LOAN_FOLDER_SIMPLE_ID")
    private val productFamily by intentParameter<String>("EXTRA_HOME_LOAN_PRODUCT_FAMILY")
    private val productLabel by intentParameter<String>("EXTRA_HOME_LOAN_PRODUCT_LABEL")

    private val viewModel by viewModel<CheckAndConfirmReceiptOfferViewModel> {
        // Koin hands these values positionally to the view-model definition, so their order must
        // match how that definition reads them; the intent extras are resolved here, on first
        // access to the view model.
        parametersOf(myRequestId, homeLoanFolderId, productFamily, productLabel, cacheDir)
    }

    /**
     * Created once and reused; each DisplayCheckOffers state replaces its items through
     * updateItems.
     */
    private val adapter: GenericRecyclerViewAdapter<ItemAdapter<*>> = GenericRecyclerViewAdapter()

    // Reads a mandatory intent extra, failing when it is absent
    private inline fun <reified T : Any> intentParameter(key: String): Lazy<T> = lazy {
        val extras = intent?.extras
        // Without extras the value stays null, so the elvis on the last line throws for every key.
        val value: T? = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable(key, T::class.java)
        } else {
            extras.get(key) as? T
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initNavigationBar(showHome = true)

        binding.checkAndConfirmReceiptOfferRecyclerView.run {
            // Inside run, a bare adapter would name the RecyclerView's own property, hence the
            // qualified reference to the activity's field.
            adapter = this@CheckAndConfirmReceiptOfferActivity.adapter
            addDivider()
            binding.dock.animateCardElevation(binding.checkAndConfirmReceiptOfferRecyclerView)
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Loading shows the shimmer and hides the list; DisplayCheckOffers stops the shimmer and
        // fills the list only in its completion callback; GenericError dismisses the toaster
        // before showing the error dialog.
        observeStates(viewModel) { newState ->
            when (newState) {
                is CheckAndConfirmReceiptOfferState.DisplayCheckOffers -> binding.shimmerLayout.root.stop { showDisplayCheckOffers(newState) }
                is CheckAndConfirmReceiptOfferState.Loading -> {
                    binding.shimmerLayout.root.startShimmer()
                    binding.checkAndConfirmReceiptOfferRecyclerView.isVisible = false
                }
                is GenericError -> binding.toaster.dismiss {
                    showGenericMessage(
                        messageOptions = MessageOptions(
                            title = fromResources(R.string.generic_error_title),
                            message = fromResources(R.string.generic_error_message),
                            illustration = R.drawable.generic_error_illustration
                        ),
                        actionOptions = ActionOptions(
                            primaryAction = { it.dismiss() }
                        )
                    )
                }
            }
        }

        // Effects are one-shot events rather than kept state.
        observeEffects(viewModel) { effect ->
            when (effect) {
                is CheckAndConfirmReceiptOfferEffect.OnDownloadSucceeded -> {
                    openFile(effect.file, "application/pdf")
                }
                is CheckAndConfirmReceiptOfferEffect.GoToThankPage -> {
                    openConfirmReceiptThank(
                        effect.thankPageId
                    )
                    // Finishing after opening the thank page keeps this screen out of the back
                    // stack once receipt is confirmed.
                    finish()
                }
            }
        }

        binding.confirmReceiptCheckbox.setOnClickListener {
            binding.confirmReceiptButton.isEnabled = !binding.confirmReceiptButton.isEnabled
        }

        // The toaster message shown here stays up until a GenericError dismisses it or the
        // thank-page effect closes the screen.
        binding.confirmReceiptButton.setDebouncedClickListener {
            binding.toaster.showMessageResource()
            viewModel.confirmReceiptOffer(homeLoanFolderSimpleId)
        }

        // Called only after both observers and the click listeners are attached.
        viewModel.start()
    }

    /**
     * Reveals the header, list and confirm controls, then rebuilds every row from the state's
     * offers.
     */
    private fun showDisplayCheckOffers(displayCheckOffers: CheckAndConfirmReceiptOfferState.DisplayCheckOffers) {
        binding.title.isVisible = true
        binding.description.isVisible = true
        binding.checkAndConfirmReceiptOfferRecyclerView.isVisible = true
        binding.confirmReceiptCheckbox.isVisible = true
        binding.confirmReceiptButton.isVisible = true
        val newItems: List<ItemAdapter<*>> = displayCheckOffers.checkOffers.map {
            // Each row forwards its clicks to the view model through onOfferClicked.
            CheckAndConfirmReceiptOfferAdapter(
                it,
                viewModel::onOfferClicked
            )
        }
        adapter.updateItems(newItems)
    }
}
