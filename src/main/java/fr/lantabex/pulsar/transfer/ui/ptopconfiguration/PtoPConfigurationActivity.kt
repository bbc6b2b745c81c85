/*
 * Shows a configuration screen whose rows come from an injected presenter, turning each menu entry
 * type into a row adapter whose clicks either call the presenter or open another screen. Each time
 * the screen resumes, it asks the presenter for Paylib information, flagging only the first resume
 * as initialization. The presenter then drives the screen back through the contract's view
 * callbacks: loading state, menu contents, toaster messages and the deactivation dialog.
 * Activation runs as a launched-for-result screen, and an OK result triggers a fresh information
 * request.
 */
package fr.lantabex.pulsar.transfer.ui.ptopconfiguration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferPtopConfigurationActivityBinding
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters.AccountOptions
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters.Activate
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters.Condition
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters.PtoPConfigurationMenuEntryAccountOptionsAdapter
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters.PtoPConfigurationMenuEntryAdapter
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters.PtopConfigurationMenuEntrySwitchAdapter
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters.Settings
import fr.lantabex.pulsar.transfer.ui.ptopconfiguration.adapters.TransferPtoPConfigurationMenuEntry
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showMajorMinorResDialog
import org.koin.android.ext.android.inject

internal class PtoPConfigurationActivity :
    MvpActivity<PtoPConfigurationContract.View, PtoPConfigurationContract.Presenter>(), PtoPConfigurationContract.View {
    /**
     * Inflated on first access; initContent2 reads it first through setContentView, so later uses
     * share the same views.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        TransferPtopConfigurationActivityBinding.inflate(layoutInflater)
    }

    final override val presenter: PtoPConfigurationContract.Presenter by inject()

    /**
     * The one adapter instance stays attached to the list for the activity's lifetime, and
     * showMenu only swaps its items.
     */
    private val adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    /**
     * Lets onResume pass true once, then false on every later resume, such as when returning from
     * a settings screen.
     */
    private var firstResume: Boolean = true

    override fun onResume() {
        super.onResume()

        presenter.getPaylibInformation(firstResume)
        firstResume = false
    }

    private fun createMenuAdapter(item: TransferPtoPConfigurationMenuEntry): ItemAdapter<*> {
        // The when is used as an expression with no else branch, so any new entry type fails to
        // compile until it gets a branch here.
        return when (item) {
            is Activate -> PtopConfigurationMenuEntrySwitchAdapter(item, presenter::activatePaylibButtonClicked)
            is AccountOptions -> PtoPConfigurationMenuEntryAccountOptionsAdapter(
                item,
                activateCallback = this::goToPaylibActivation,
                deleteCallback = this::goToDeleteUserData
            )

            is Settings -> PtoPConfigurationMenuEntryAdapter(item, this::goToPaylibAccountSettings)
            is Condition -> PtoPConfigurationMenuEntryAdapter(item, this::goToPaylibCondition)
        }
    }

    private fun setupRecyclerView() {
        binding.transferPtoPConfigurationRecyclerView.adapter = adapter
        binding.transferPtoPConfigurationRecyclerView.addDivider()
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)

        // setup the activity to be displayed edge-to-edge
        configureWindow(true)

        setupRecyclerView()
    }

    override fun showMenu(adapterMenuList: List<TransferPtoPConfigurationMenuEntry>) {
        // The list order of the presenter's entries is kept, so rows appear in the order they were
        // supplied.
        val items: List<ItemAdapter<*>> = adapterMenuList.map(::createMenuAdapter)
        adapter.updateItems(items)
    }

    override fun showLoading() {
        binding.ptopLoader.showLoadRes(R.string.o3)
        // The list is hidden while loading and is shown again only from the loader's hide callback
        // in hideLoading.
        binding.transferPtoPConfigurationRecyclerView.visibility = View.GONE
    }

    override fun hideLoading() {
        binding.ptopLoader.hide { binding.transferPtoPConfigurationRecyclerView.visibility = View.VISIBLE }
    }

    fun goToPaylibCondition() {
        NavigationHelper.openPtoPConditionDetail(this)
    }

    fun goToDeleteUserData() {
        // The page-load tag fires when the dialog opens; a second tag fires only on confirmation,
        // which then deactivates through the presenter and closes the dialog. The minor button
        // gets no action here.
        tagManager.tag("reglages_application_Pageload_popinsuppressiondesdonneespaylib", *emptyArray())
        showMajorMinorResDialog(
            context = this,
            title = R.string.H2,
            message = R.string.G2,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.f),
                majorAction = {
                    tagManager.tag(
                        "reglages_application_Clickevent_popinsuppressiondesdonneespaylib_confirmer",
                        *emptyArray()
                    )
                    presenter.deactivatePaylib()
                    dismiss()
                },
                minorTitle = getString(R.string.u)
            )
        ).show()
    }

    fun goToPaylibAccountSettings() {
        NavigationHelper.openPtoPAccountSettings(this)
    }

    override fun goToPaylibActivation() {
        // Goes through activationLauncher so that the result returns to handleActivityResult
        // instead of being dropped.
        NavigationHelper.openPtoPConditionForResult(this, this.activationLauncher)
    }

    override fun displayDeactivatePaylibDialog() {
        // Unlike the delete dialog, confirming here calls deactivatePaylib without a click tag.
        tagManager.tag("reglages_application_Pageload_popindesactiverservicepaylib", *emptyArray())
        showMajorMinorResDialog(
            context = this,
            title = R.string.m3,
            message = R.string.l3,
            buttons = DialogButtons.MajorMinor(
                majorTitle = getString(R.string.k3),
                majorAction = {
                    presenter.deactivatePaylib()
                    dismiss()
                },
                minorTitle = getString(R.string.u)
            )
        ).show()
    }

    /**
     * Show loader when editing Functionality - Toaster component
     */
    override fun showEditionLoader() {
        binding.toasterProgressBar.showMessageResource()
    }

    /**
     * Show error when editing Functionality - Toaster component
     */
    override fun showEditionError() {
        // The error text is two string resources joined by a single space.
        binding.toasterProgressBar.showError(
            getString(R.string.L2)
                    + " "
                    + getString(R.string.S2)
        )
    }

    /**
     * Show the edition toast message - Toaster component
     */
    override fun showEditionToast() {
        binding.toasterProgressBar.showMessageResource(R.string.T2)

    }

    /**
     * Registered in a property initializer, so it happens while the activity is constructed, as
     * AndroidX requires registration before the activity starts.
     */
    private val activationLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            handleActivityResult(it)
        }

    private fun handleActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Any result other than RESULT_OK, including a cancelled activation, leaves the menu
            // as it is; an OK result refetches with the default false flag.
            presenter.getPaylibInformation()
        }
    }
}
