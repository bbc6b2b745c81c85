/*
 * Shows an account settings screen driven by a view model, which is started once state observation
 * is attached. A Loading state hides the list and dock behind a loader, and a Result state builds
 * a new recycler adapter from the entries. Clickable rows turn their action type into a navigation
 * that returns through one shared result launcher, and a RESULT_OK return asks the view model to
 * refresh, so edits come back as a new Result. A required boolean intent extra switches on an
 * adhesion variant with its own title, a bottom dock and account navigation.
 */
package fr.lantabex.pulsar.transfer.ui.epiaccountsettings

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.EpiSettingsAccountActivityBinding
import fr.lantabex.pulsar.transfer.ui.controller.NavigationHelper
import fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters.AccountTransferItemAdapter
import fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters.ActionType
import fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters.EditInfoAdapter
import fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters.EpiAccountSettingsEntry
import fr.lantabex.pulsar.transfer.ui.epiaccountsettings.adapters.EpiAccountSettingsState
import fr.lantabex.pulsar.ui.adapters.SectionLargeCenteredItemAdapter
import fr.lantabex.pulsar.ui.adapters.SectionMediumBoldItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addExcludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.androidx.viewmodel.ext.android.viewModel

class EpiAccountSettingsActivity : MviActivity() {

    private val viewModel : EpiAccountSettingsViewModel by viewModel()
    /**
     * Every Result replaces the adapter, so this flag keeps the excluded-layout divider from being
     * added again on each refresh.
     */
    private var excludedDividerAdded = false
    private val binding : EpiSettingsAccountActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        EpiSettingsAccountActivityBinding.inflate(layoutInflater)
    }
    /**
     * Read lazily on first use in onCreateComplete, so a missing or non-Boolean extra throws while
     * the screen is created; callers must always pass this key.
     */
    private val epiWithAdhesion : Boolean by lazy {
        val key = "TRANSFER_INTENT_EPI_WITH_ADHESION"
        val value = intent?.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable(key, Boolean::class.javaObjectType)
            } else {
                extras.get(key) as? Boolean
            }
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }
    /**
     * Registered as a property initializer, before the activity starts, and shared by the email,
     * phone and account navigations, so any of them returning RESULT_OK triggers a reload.
     */
    private val accountResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.refreshData()
        }
    }

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true)
        if (epiWithAdhesion) {
            binding.toolbar.title = getString(R.string.epi_settings_adhesion_title)
            binding.dock.animateCardElevation(binding.recyclerView)
            // In the adhesion variant the button only hides the content and shows the adhesion
            // loading message; it dispatches nothing else here.
            binding.button.setOnClickListener {
                displayMainContent(false, R.string.epi_settings_adhesion_loading)
            }
        }
        observeStates(viewModel) { state ->
            when (state) {
                is EpiAccountSettingsState.Result -> manageData(state.epiAccountSettingsEntries)
                is EpiAccountSettingsState.Loading -> displayMainContent(false)
            }
        }
        viewModel.start()
    }

    private fun manageData(epiAccountSettingsEntries: List<EpiAccountSettingsEntry>) {
        displayMainContent(true)
        // Each entry type maps to exactly one item adapter, and only the edit-info and
        // transfer-account rows are clickable, forwarding their own action type.
        binding.recyclerView.adapter = GenericRecyclerViewAdapter<Any>(
            epiAccountSettingsEntries.map { entry ->
                when (entry) {
                    is EpiAccountSettingsEntry.LabelText -> SectionMediumBoldItemAdapter(entry)
                    is EpiAccountSettingsEntry.LabelTitle -> SectionLargeCenteredItemAdapter(entry)
                    is EpiAccountSettingsEntry.EditInfoItem -> EditInfoAdapter(entry) {
                        dispatchAction(entry.actionType)
                    }
                    is EpiAccountSettingsEntry.TransferAccountInfo -> AccountTransferItemAdapter(
                        entry
                    ) {
                        dispatchAction(entry.actionType)
                    }
                }
            }
        )
        if (!excludedDividerAdded) {
            binding.recyclerView.addExcludedLayoutDivider(R.layout.epi_settings_item)
            excludedDividerAdded = true
        }
    }

    private fun dispatchAction(actionType: ActionType) {
        when (actionType) {
            ActionType.GO_TO_EDIT_EMAIL -> pulsarConfiguration.navigateToForResult(
                this,
                NavigationKey.PROFILE_UPDATE_EMAIL,
                accountResultLauncher
            )
            ActionType.GO_TO_EDIT_PHONE -> pulsarConfiguration.navigateToForResult(
                this,
                NavigationKey.PROFILE_UPDATE_PHONE,
                accountResultLauncher
            )
            // Account navigation happens only in the adhesion variant; outside it, this action
            // does nothing, as does any other action type.
            ActionType.GO_TO_ACCOUNTS -> if (epiWithAdhesion) {
                NavigationHelper.goToAccounts(this, accountResultLauncher)
            }
            else -> Unit
        }
    }

    /**
     * The dock and list become visible only in the loader's hide callback, and the dock stays gone
     * outside the adhesion variant; without a message argument the default loading text is shown.
     */
    private fun displayMainContent(isVisible: Boolean, @StringRes message: Int = R.string.epi_settings_loading) {
        if (isVisible) {
            binding.epiLoader.hide {
                binding.dock.visibility = if (epiWithAdhesion) View.VISIBLE else View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            }
        } else {
            // The dock and list are hidden before the loader shows, so stale rows are not visible
            // during a reload.
            binding.dock.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.epiLoader.showLoadRes(message)
        }
    }
}
