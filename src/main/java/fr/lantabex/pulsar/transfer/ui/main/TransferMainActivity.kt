/*
 * Runs the transfer home screen as the view side of an MVP pair: the injected presenter decides
 * what happens and calls back into the view methods here, which render, navigate or show messages.
 * Creation sets the layout, records a page-load tag, wires the amount area to the presenter,
 * reports first-launch redirects and only then asks for the menu. The presenter answers through
 * showMenu, whose rows either navigate directly or hand the click back to the presenter. The
 * presenter is told when the menu has first been laid out, and the overlay and scroll calls depend
 * on rows that exist in the list.
 */
package fr.lantabex.pulsar.transfer.ui.main

import android.content.Intent
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.ViewTreeObserver
import com.google.firebase.FirebaseApp
import fr.lantabex.pulsar.sdk.platform.StoreProvider
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.SessionFrameName
import fr.lantabex.pulsar.sdk.ui.controller.isNavigationShowHome
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.PromotionalOverlayDialogFragment
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.AnchorXPosition
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.AnchorYPosition
import fr.lantabex.pulsar.sdk.ui.utils.highlighters.FocusView
import fr.lantabex.pulsar.sdk.utils.extension.android.getStatusBarHeight
import fr.lantabex.pulsar.sdk.utils.extension.android.setAdjustResize
import fr.lantabex.pulsar.sdk.utils.extension.android.startModal
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferMainBinding
import fr.lantabex.pulsar.transfer.ui.accountslimits.TransferAccountsLimitsActivity
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.main.adapters.AdditionalServicesTitle
import fr.lantabex.pulsar.transfer.ui.main.adapters.History
import fr.lantabex.pulsar.transfer.ui.main.adapters.PayeeList
import fr.lantabex.pulsar.transfer.ui.main.adapters.Paylib
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferLifeInsurance
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferLimits
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferMainMenuEntryAdapter
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferMenuEntryModel
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferMenuPlusEntryAdapter
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferMenuPlusSeparatorAdapter
import fr.lantabex.pulsar.transfer.ui.main.adapters.TransferWise
import fr.lantabex.pulsar.transfer.ui.main.adapters.Wero
import fr.lantabex.pulsar.transfer.ui.utils.promotionalinterstitial.TransferViewHighlighter
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.information.EnrollmentStatus
import fr.lantabex.pulsar.transfer.ui.wero.enrolment.information.WeroInformationActivity
import fr.lantabex.pulsar.transfer.ui.wero.sendmoney.contacts.WeroContactsActivity
import fr.lantabex.pulsar.ui.recyclerview.addExcludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.loadDrawable
import fr.lantabex.pulsar.ui.utils.setDebouncedClickListener
import fr.lantabex.pulsar.ui.widget.ToasterLoadingProgressBar
import org.koin.android.ext.android.inject

internal class TransferMainActivity :
    MvpActivity<TransferMainContract.View, TransferMainContract.Presenter>(),
    TransferMainContract.View {

    /**
     * Inflated on first access without synchronisation; setContentView in initContent2 touches it
     * first, so every later access reuses that one inflated hierarchy.
     */
    private val binding: TransferMainBinding by lazy(LazyThreadSafetyMode.NONE) {
        TransferMainBinding.inflate(layoutInflater)
    }

    override val sessionFrame: SessionFrameName = SessionFrameName.TRANSFER

    /**
     * Resolved lazily from Koin on first use; every view callback in this class goes to this one
     * instance.
     */
    override val presenter: TransferMainContract.Presenter by inject()

    override val isNavigationEnabled: Boolean = true

    override val containerId: Int = R.id.h2

    private val storeProvider: StoreProvider by inject()

    /**
     * Order matters: the content view must be set before any binding view is used, and redirects
     * are reported before loadMenu so the presenter knows about them when the menu arrives.
     */
    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        // Initialising the default Firebase app a second time throws, so it is only done when no
        // app exists yet.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this)
        }

        tagManager.tag("virements_application_Pageload_accueilvirement")

        initNavigationBar(intent.isNavigationShowHome)
        setAdjustResize()
        // Debounced so that quick repeated taps trigger one navigation instead of several.
        binding.transferMainContent.setDebouncedClickListener { presenter.onTransferClicked() }
        binding.transferAmountLayout.transferAmountEditText.setDebouncedClickListener { presenter.onTransferClicked() }
        // A null bundle means a fresh start rather than a recreation, for example after rotation,
        // so redirects are not triggered again when the activity is rebuilt.
        val firstLaunch = savedInstanceState == null
        handleFirstLaunch(firstLaunch)
        presenter.loadMenu()
    }

    /**
     * Passes the store provider's two outcomes straight through: the boolean given on success, or
     * the error callback with no detail.
     */
    override fun showAuthentication(success: (Boolean) -> Unit, error: () -> Unit) {
        storeProvider.fetchStoreInfo(this,
            { isDone ->
                success(isDone)
            },
            {
                error()
            })
    }

    override fun showMenu(modelMenuList: List<TransferMenuEntryModel>) {
        // Each call installs a new adapter, replacing any earlier menu rather than merging with
        // it.
        binding.transferMainRecyclerView.adapter = GenericRecyclerViewAdapter<Any>(generateAdapterList(modelMenuList))
        // Rows inflated from this layout get no divider; in practice these are the separator rows.
        binding.transferMainRecyclerView.addExcludedLayoutDivider(R.layout.c)
        val observer = binding.transferMainRecyclerView.viewTreeObserver
        // Notify the presenter once, after the menu has been laid out
        val globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener =
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removed before notifying, so onMenuOpened fires once per showMenu call and
                    // not on every later layout pass.
                    binding.transferMainRecyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    presenter.onMenuOpened()
                }
            }
        observer.addOnGlobalLayoutListener(globalLayoutListener)
    }

    override fun showPromotionalOverlay(itemPosition: Int) {
        // Returns null when the row at that position is not currently bound, for example when it
        // is off screen; in that case no overlay is shown.
        val viewHolder = binding.transferMainRecyclerView.findViewHolderForAdapterPosition(itemPosition)
        viewHolder?.itemView?.let { view ->
            val focusView = FocusView(
                anchorView = view,
                anchorXPosition = AnchorXPosition.CENTER,
                anchorYPosition = AnchorYPosition.CENTER,
                offsetStatusBar = getStatusBarHeight(),
            )
            // The overlay's action opens the life-insurance transfer; closing it does nothing
            // further.
            PromotionalOverlayDialogFragment.show(
                activity = this,
                title = R.string.F2.fromResources,
                highlighter = TransferViewHighlighter(focusView),
                description = R.string.E2.fromResources,
                action = {
                    goToLifeInsuranceTransfer()
                },
                actionClose = {}
            )
        }
    }

    override fun scrollToMenuItem(itemPosition: Int) {
        binding.transferMainRecyclerView.scrollToPosition(itemPosition)
    }

    override fun openWiseOnboarding() {
        NavigationHelper.openWiseOnBoarding(this)
    }

    override fun openPaylibToWero() {
        NavigationHelper.openPaylibToWero(this)
    }

    override fun openWiseQuote() {
        NavigationHelper.openWiseQuote(this)
    }

    override fun showMessage(message: Int) {
        // Takes a string resource id, not literal text.
        binding.transferPtoPLoader.showMessageResource(message)
    }


    override fun navigateToTransfer() {
        // The amount layout and title are passed as shared elements so the transfer creation
        // screen can animate from them.
        NavigationHelper.openTransferCreationWithSharedElements(
            this,
            binding.transferAmountLayout, binding.transferAmountTitle
        )
    }

    override fun dismissLoader() {
        binding.transferPtoPLoader.dismiss()
    }

    override fun openWeroMoneySending() {
        goToWeroMoneySending()
    }

    override fun showErrorMessage(actionOptions: ActionOptions) {
        showGenericMessage(actionOptions = actionOptions)
    }

    override fun resetTransferNavigationLater() {
        // Runs on the main thread 500 ms later, whatever state the activity is then in; only after
        // that does the presenter consider transfer navigation finished, so taps in that window
        // are left to its flag.
        Handler(Looper.getMainLooper()).postDelayed({
            presenter.setTransferNavigationStarted(false)
        }, 500)
    }

    override fun openPtoPCreation() {
        NavigationHelper.openPtoPCreationWithSharedElements(
            this,
            binding.transferAmountLayout, binding.transferAmountTitle
        )
    }

    override fun showEnrollmentStatus(enrollmentStatus: EnrollmentStatus) {
        // CLEAR_TOP reuses an existing WeroInformationActivity in the back stack instead of
        // stacking a new one; the status travels under this extra key.
        startModal<WeroInformationActivity>(Intent.FLAG_ACTIVITY_CLEAR_TOP, null) {
            putExtra("TRANSFER_WERO_IS_ACTIVE_ENROLMENT", enrollmentStatus)
        }
    }

    override fun openPtoPConditions() {
        NavigationHelper.openPtoPConditionAfterEnrollment(this)
    }

    fun goToWeroMoneySending() {
        // The contacts screen is started only from the loader's dismissal callback, so it opens
        // after the loader has gone.
        binding.transferPtoPLoader.dismiss {
            startActivity(Intent(this, WeroContactsActivity::class.java))
        }
    }

    fun goToPayeeList() {
        NavigationHelper.openPayeeList(this)
    }

    fun goToTransferHistory() {
        NavigationHelper.openTransferHistory(this)
    }

    fun goToLimitsConsultation() {
        startActivity(Intent(this, TransferAccountsLimitsActivity::class.java))
    }

    fun goToLifeInsuranceTransfer() {
        NavigationHelper.openLifeInsuranceClearingTask(activity = this)
    }

    private fun generateAdapterList(modelMenuEntries: List<TransferMenuEntryModel>): List<ItemAdapter<*>> {
        // One adapter per model, in the same order. History, payees and limits use the main entry
        // adapter and navigate directly. The services title becomes a separator with no click.
        // Paylib, Wero and Wise send their clicks to the presenter, while life insurance navigates
        // directly. For example, [History, AdditionalServicesTitle, Wero] becomes [main entry,
        // separator, plus entry].
        return modelMenuEntries.map { model ->
            when (model) {
                is History -> TransferMainMenuEntryAdapter(model) { goToTransferHistory() }
                is PayeeList -> TransferMainMenuEntryAdapter(model) { goToPayeeList() }
                is TransferLimits -> TransferMainMenuEntryAdapter(model) { goToLimitsConsultation() }
                is AdditionalServicesTitle -> TransferMenuPlusSeparatorAdapter(model)
                is Paylib -> TransferMenuPlusEntryAdapter(model) {
                    presenter.onEnrolmentClick()
                }

                is Wero -> TransferMenuPlusEntryAdapter(model) {
                    presenter.onWeroClicked()
                }

                is TransferLifeInsurance -> TransferMenuPlusEntryAdapter(model) { goToLifeInsuranceTransfer() }
                is TransferWise -> TransferMenuPlusEntryAdapter(model) { presenter.onTransferWiseClicked() }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Colours and background are set again each time the screen returns to the foreground, not
        // just at creation.
        binding.transferAmountLayout.transferAmountEditText.setEditTextColors(R.attr.c)
        binding.transferAmountLayout.transferAmountEditText.background = loadDrawable(R.drawable.e)
    }

    // Clears the deep link data so redirects only happen on the first launch
    private fun handleFirstLaunch(firstLaunch: Boolean) {
        intent.data = null
        // Each redirect flag is true only when the navigation key matches that service and this is
        // a first launch. For a recreated activity, both receive false whatever the key is.
        presenter.onPaylibRedirect(
            getNavigationKeyFromIntent() == NavigationKey.TRANSFER_PAYLIB_ENROLLMENT
         && firstLaunch)
        presenter.onTransferWiseRedirect(getNavigationKeyFromIntent() == NavigationKey.TRANSFER_TRANSFERWISE && firstLaunch)
    }
}
