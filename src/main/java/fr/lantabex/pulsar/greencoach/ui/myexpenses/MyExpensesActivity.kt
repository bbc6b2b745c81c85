/*
 * Shows an expenses page for a set of categories that are passed as intent extras, and draws the
 * view model's states into a RecyclerView. The lazy intent properties feed the view model's
 * parameters, the toolbar title and the page tag. onCreateComplete inflates the layout, configures
 * the list, tags the page, starts observing states and only then calls resetToCurrentPeriod. Each
 * Result state rebuilds the whole adapter, and the item callbacks either go back to the view model
 * or open other screens. The two modal launchers call viewModel.refresh only when the modal
 * returns RESULT_OK.
 */
package fr.lantabex.pulsar.greencoach.ui.myexpenses

import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodSelectionActivity
import fr.lantabex.pulsar.coach.ui.accountselection.AccountSelectionActivity
import fr.lantabex.pulsar.coach.ui.common.adapter.CommonGenericOptionsAdapter
import fr.lantabex.pulsar.coach.ui.common.adapter.CommonGenericPeriodDetailsAdapter
import fr.lantabex.pulsar.coach.ui.controller.openTransaction
import fr.lantabex.pulsar.coach.ui.transaction.CoachTransactionSource
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.databinding.MyEnergyExpensesActivityBinding
import fr.lantabex.pulsar.greencoach.domain.model.enum_.CategoryEnum
import fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters.AllExpensesAdapter
import fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters.AllExpensesSource
import fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters.AllOperationAdapter
import fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters.AllOperationSource
import fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters.BarChartAdapter
import fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters.MyExpensesEntry
import fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters.TextItemAdapter
import fr.lantabex.pulsar.greencoach.ui.myexpenses.adapters.TextTitleItemAdapter
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalForResult
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.showSingleTextDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Activity for "My energy expenses" & "My transport expenses" pages
 */
class MyExpensesActivity : MviActivity() {

    // region intent data
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val categoryIds: ArrayList<Int> by lazy {
        // On API 33 and above the list is read with the typed getParcelable, and on older versions
        // with the deprecated untyped get and a safe cast. A missing extras bundle or key throws
        // IllegalStateException on first access, which happens when the view model is built. The
        // final cast to ArrayList<Int> is unchecked, so the element types are never verified here.
        val key = "GREENCOACH_INTENT_CATEGORY_ID"
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable(key, ArrayList::class.java)
            else -> extras.get(key) as? ArrayList<*>
        }
        (value ?: error("Missing intent parameter for key: $key")) as ArrayList<Int>
    }

    @Suppress("DEPRECATION")
    private val categoryTitleRes: Int by lazy {
        // Follows the same pattern for the string resource id of the category title, which is used
        // both by the view model and by the toolbar title; an absent value throws on first access.
        val key = "GREENCOACH_INTENT_CATEGORY_TITLE"
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable(key, Int::class.javaObjectType)
            else -> extras.get(key) as? Int
        }
        value ?: error("Missing intent parameter for key: $key")
    }

    @Suppress("DEPRECATION")
    private val expensesTag: String by lazy {
        // Follows the same pattern for the tag that is sent once when the page opens in
        // onCreateComplete.
        val key = "GREENCOACH_INTENT_EXPENSES_TAG"
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable(key, String::class.java)
            else -> extras.get(key) as? String
        }
        value ?: error("Missing intent parameter for key: $key")
    }

    // endregion

    // region members
    private val viewModel: MyExpensesViewModel by viewModel { parametersOf(categoryIds, categoryTitleRes) }

    /**
     * Uses no synchronization; the first access in onCreateComplete inflates the layout, and every
     * later access reuses that same binding.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { MyEnergyExpensesActivityBinding.inflate(layoutInflater) }

    // region modal

    private val periodLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult: ActivityResult ->
            // refresh when the period selection returns OK
            when (activityResult.resultCode) {
                // Any other result code, such as a cancelled modal, leaves the displayed data
                // unchanged.
                RESULT_OK -> viewModel.refresh()
            }
        }

    /**
     * callback for modal accounts screen
     */
    private val accountLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { activityResult: ActivityResult ->
            // refresh when the account selection returns OK
            when (activityResult.resultCode) {
                RESULT_OK -> viewModel.refresh()
            }
        }

    // endregion

    private fun goToTransactionList(source: AllOperationSource) {
        // Fills the title format string with the resolved category name of the tapped item, so
        // each category gets its own transaction list title.
        val title = getString(R.string.my_expenses_title, getString(source.categoryName))
        openTransaction(
            this,
            CoachTransactionSource.Category(
                title = title,
                categoryIds = source.categoryIds,
                dateFrom = source.dateFrom,
                dateTo = source.dateTo
            )
        )
        // The item's own tag is sent after the transaction screen has been opened.
        tagManager.tag(source.tag)
    }

    private fun manageData(entries: List<MyExpensesEntry>) {
        // Each Result replaces the entire adapter rather than updating the old one, mapping every
        // entry type to an adapter and wiring its callbacks. Bar taps and the period step arrows
        // go to the view model, while the other callbacks open screens or dialogs in this
        // activity.
        binding.recyclerView.adapter = GenericRecyclerViewAdapter<ItemAdapter<*>>(entries.map { entry ->
            when (entry) {
                is MyExpensesEntry.AllOperation -> AllOperationAdapter(entry, ::goToTransactionList)
                is MyExpensesEntry.BarChart -> BarChartAdapter(entry) { selectedDate ->
                    viewModel.onBarClicked(selectedDate)
                }
                is MyExpensesEntry.TextItem -> TextItemAdapter(entry)
                is MyExpensesEntry.TextTitleItem -> TextTitleItemAdapter(entry)
                is MyExpensesEntry.AllExpenses -> AllExpensesAdapter(entry, ::showDialog)
                is MyExpensesEntry.Options -> CommonGenericOptionsAdapter(
                    entry,
                    ::onAccountSelection,
                    ::onPeriodSelection
                )
                is MyExpensesEntry.PeriodDetails -> CommonGenericPeriodDetailsAdapter(
                    entry,
                    { viewModel.onStepBackward() },
                    { viewModel.onStepForward() }
                )
            }
        })
        // The list becomes visible only in the loader's hide callback, so it does not appear while
        // the loader is still on screen.
        binding.loader.hide {
            binding.recyclerView.isVisible = true
        }
    }

    private fun showLoading() {
        // Hiding the list before the loader shows means stale rows from an earlier Result are not
        // visible during loading.
        binding.recyclerView.isVisible = false
        binding.loader.showLoadRes(R.string.my_expenses_loading)
    }

    private fun onAccountSelection() {
        val intent = Intent(this, AccountSelectionActivity::class.java)
        // The account modal is started with FLAG_ACTIVITY_CLEAR_TOP, and its result goes to
        // accountLauncher. The page-load tag that follows depends on whether CategoryEnum.isEnergy
        // holds for categoryIds.
        startModalForResult(intent, accountLauncher, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
        // tag the account selection page
        if (CategoryEnum.isEnergy(categoryIds)) {
            tagManager.tag(
                "coachgreen_application_Pageload_coachgreen_logement_choixdescomptesmesdepensesenergie"
            )
        } else {
            tagManager.tag("coachgreen_application_Pageload_coachgreen_decarbonermobilite_choixdescomptesmesdepensestransports")
        }
    }

    private fun onPeriodSelection() {
        val intent = Intent(this, PeriodSelectionActivity::class.java)
        // Sends ACCOUNT_DISABLE_YEAR_SELECTION as true to the period selection screen.
        intent.putExtra(
            /* name = */ "ACCOUNT_DISABLE_YEAR_SELECTION",
            /* value = */ true
        )
        // The result goes to periodLauncher, which refreshes the view model on RESULT_OK; as with
        // accounts, the tag depends on the energy check.
        startModalForResult(intent, periodLauncher, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
        // tag the period selection page
        if (CategoryEnum.isEnergy(categoryIds)) {
            tagManager.tag(
                "coachgreen_application_Pageload_coachgreen_logement_choixperiodemesdepensesenergie"
            )
        } else {
            tagManager.tag("coachgreen_application_Pageload_coachgreen_decarbonermobilite_choixperiodemesdepensestransports")
        }
    }


    /**
     * The dialog body comes from resolving the item's text against this activity, and the item's
     * tag is sent after the dialog is shown.
     */
    private fun showDialog(source: AllExpensesSource) {
        showSingleTextDialog(
            this, getString(R.string.my_expenses_dialog_title),
            source.text.resolveString(this)
        ).show()
        tagManager.tag(source.tag)
    }
    // endregion

    override fun onCreateComplete(savedInstanceState: Bundle?) {
        // This is the first access to binding, so the layout is inflated here.
        setContentView(binding.root)

        binding.toolbar.title = getString(R.string.my_expenses_title, getString(categoryTitleRes))
        initNavigationBar(showHome = true)
        binding.recyclerView.apply {
            setHasFixedSize(false)
            // Dividers are added from index 1 onward and only for the three listed item layouts.
            addDivider(
                dividerStartIndex = 1,
                viewTypeAllowed = listOf(
                    R.layout.period_details_item,
                    R.layout.title_item,
                    R.layout.data_item
                )
            )
            // Item animations are disabled, so the full adapter swap on each Result does not
            // animate.
            itemAnimator = null
        }
        // tag screen page
        tagManager.tag(expensesTag)
        // Loading hides the list and shows the loader, Result rebuilds the list, and Error shows a
        // generic message built from the error resources.
        observeStates(viewModel) { state ->
            when (state) {
                MyExpensesState.Loading -> showLoading()
                is MyExpensesState.Result -> manageData(state.transactionEnergy)
                MyExpensesState.Error -> showGenericMessage(
                    MessageOptions(
                        title = fromResources(R.string.my_expenses_error_title),
                        message = fromResources(R.string.my_expenses_error_message),
                        illustration = R.drawable.illustration_error
                    )
                )
            }
        }
        // Comes last, after the observer has been registered.
        viewModel.resetToCurrentPeriod()
    }
}
