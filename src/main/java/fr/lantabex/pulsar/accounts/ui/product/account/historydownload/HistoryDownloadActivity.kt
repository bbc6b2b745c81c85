/*
 * Shows the settings screen for downloading an account's operation history and shares the file
 * that results. The account id from the intent and the app's cache directory are passed to the
 * view model. Each Result state is turned into a list of row adapters, and the dialogs and date
 * pickers opened from those rows report the user's choices back to the view model. A
 * download-success effect opens the share flow for the produced file. onCreate sets up the list
 * and dock, and initContent registers both observers before calling viewModel.start().
 */
package fr.lantabex.pulsar.accounts.ui.product.account.historydownload

import fr.lantabex.pulsar.sdk.utils.extension.android.getFileUri
import android.os.Build
import android.os.Bundle
import android.view.View
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.HistoryDownloadActivityBinding
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.adapter.DownloadHistoryDateAdapter
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.adapter.DownloadHistoryRow
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.adapter.DownloadHistoryTypeAdapter
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.adapter.HistoryDownloadOperationAdapter
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.adapter.HistoryDownloadPeriodAdapter
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model.DateFormatType
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model.DecimalSeparateType
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model.FileType
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model.OperationsType
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model.SeparateType
import fr.lantabex.pulsar.accounts.ui.product.account.historydownload.model.TypeItem
import fr.lantabex.pulsar.accountssdk.ui.periodselection.PeriodManager
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.ui.utils.date.DateRangeValidator
import fr.lantabex.pulsar.sdk.utils.date.dateFromEpochMillis
import fr.lantabex.pulsar.sdk.utils.date.toEpochMillis
import fr.lantabex.pulsar.sdk.utils.extension.android.shareUri
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.SectionItemAdapter
import fr.lantabex.pulsar.ui.adapters.SectionLargeCenteredItemAdapter
import fr.lantabex.pulsar.ui.adapters.SectionMediumCenteredItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.addIncludedLayoutDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import fr.lantabex.pulsar.ui.utils.showSingleChoiceDialogWithTitle
import java.time.LocalDate
import java.time.LocalDateTime
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class HistoryDownloadActivity : MviActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so the binding must only be read on the
     * main thread; it is inflated once and shared by setContentView and every view access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { HistoryDownloadActivityBinding.inflate(layoutInflater) }
    /**
     * accountId is lazy, so a missing intent extra throws here, when the view model is first
     * created, rather than when the activity is constructed.
     */
    private val viewModel: HistoryDownloadViewModel by viewModel { parametersOf(accountId, cacheDir) }
    /**
     * One adapter instance lives for the whole activity; each Result replaces its items through
     * updateItems instead of creating a new adapter.
     */
    private val adapter = GenericRecyclerViewAdapter<Any>()
    override val menuResId: Int? = R.menu.history_download

    /**
     * On API 33 and above the typed getParcelable overload is used with String as the class; below
     * that the untyped get is followed by a safe cast, so a value that is not a String becomes
     * null.
     */
    private val accountId: String by lazy {
        val extras = intent?.extras
        val value = if (extras != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable("EXTRA_ACCOUNT_ID", String::class.java)
            } else {
                extras.get("EXTRA_ACCOUNT_ID") as? String
            }
        } else {
            null
        }
        // Both missing extras and a null or mistyped value end here as an IllegalStateException
        // naming the key.
        value ?: throw IllegalStateException("Missing intent parameter for key: EXTRA_ACCOUNT_ID")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initNavigationBar(false, true)

        with(binding.recyclerView) {
            setHasFixedSize(false)
            adapter = this@HistoryDownloadActivity.adapter
            // With no item animator, the full list replacement on every Result is drawn without
            // change animations.
            itemAnimator = null
            addIncludedLayoutDivider(R.layout.history_download_divider)
        }

        binding.dock.animateCardElevation(binding.recyclerView)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Only Loading and Result states change the UI; any other state is ignored here.
        observeStates(viewModel) { state ->
            when (state) {
                is HistoryDownloadState.Loading -> showLoading(state.isAction)
                is HistoryDownloadState.Result -> manageData(state.rows, state.isValidateEnabled)
                else -> Unit
            }
        }

        observeEffects(viewModel) { effect ->
            when (effect) {
                is HistoryDownloadEvent.OnDownloadSucceeded -> {
                    binding.toaster.dismiss {
                        tagManager.tag("comptes_site_comptes_details_clickevent_telecharger_les_operations")

                        shareUri(getFileUri(effect.file), "text/*")
                    }
                }
                else -> Unit
            }
        }

        // The button's enabled flag comes from the latest Result in showContent, so clicks are
        // possible only when the view model allowed validation.
        binding.actionButton.setOnClickListener {
            viewModel.onValidateClicked()
        }

        // The view model is started only after the state and effect observers above are
        // registered.
        viewModel.start()
        tagManager.tag("comptes_site_comptes_details_pageload_telecharger_les_operations")
    }

    /**
     * An action load is a download in progress and only shows a toaster message while the list
     * stays visible; any other load hides the list and shows the full-screen loader.
     */
    private fun showLoading(isAction: Boolean) {
        if (isAction) {
            binding.toaster.showMessageResource(R.string.history_download_in_progress)
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.loader.showLoadRes(R.string.history_download_loading)
        }
    }

    /**
     * Every row subtype maps to its own adapter. The four fixed-choice rows reuse
     * DownloadHistoryTypeAdapter with different enum entry lists. Operation types are instead
     * fetched from the view model. Every type choice goes back through onTypeSelected.
     */
    private fun manageData(rows: List<DownloadHistoryRow>, isValidateEnabled: Boolean) {
        val items = rows.map { row ->
            when (row) {
                is DownloadHistoryRow.Title -> SectionLargeCenteredItemAdapter(row)
                is DownloadHistoryRow.SubTitle -> SectionMediumCenteredItemAdapter(row)
                is DownloadHistoryRow.Section -> SectionItemAdapter(row)
                is DownloadHistoryRow.FileType -> DownloadHistoryTypeAdapter(row) { selectedItem ->
                    showTypeItemsSelection(
                        items = FileType.entries,
                        checkedItem = selectedItem,
                        onClick = viewModel::onTypeSelected
                    )
                }
                is DownloadHistoryRow.DateFormatType -> DownloadHistoryTypeAdapter(row) { selectedItem ->
                    showTypeItemsSelection(
                        items = DateFormatType.entries,
                        checkedItem = selectedItem,
                        onClick = viewModel::onTypeSelected
                    )
                }
                is DownloadHistoryRow.SeparatorType -> DownloadHistoryTypeAdapter(row) { selectedItem ->
                    showTypeItemsSelection(
                        items = SeparateType.entries,
                        checkedItem = selectedItem,
                        onClick = viewModel::onTypeSelected
                    )
                }
                is DownloadHistoryRow.DecimalSeparatorType -> DownloadHistoryTypeAdapter(row) { selectedItem ->
                    showTypeItemsSelection(
                        items = DecimalSeparateType.entries,
                        checkedItem = selectedItem,
                        onClick = viewModel::onTypeSelected
                    )
                }
                is DownloadHistoryRow.OperationType -> HistoryDownloadOperationAdapter(row) { selectedItem ->
                    showTypeItemsSelection(
                        items = viewModel.getOperationTypes(),
                        checkedItem = selectedItem,
                        onClick = viewModel::onTypeSelected
                    )
                }
                is DownloadHistoryRow.StartDate -> DownloadHistoryDateAdapter(row) {
                    // The row's date is captured when the adapter is built, so the picker
                    // preselects the date from the Result that produced this row.
                    showDatePicker(
                        date = row.date,
                        onClick = viewModel::onStartDatePicked
                    )
                }
                is DownloadHistoryRow.EndDate -> DownloadHistoryDateAdapter(row) {
                    showDatePicker(
                        date = row.date,
                        onClick = viewModel::onEndDatePicked
                    )
                }
                is DownloadHistoryRow.PeriodSelection -> HistoryDownloadPeriodAdapter(row, viewModel::onDateSelectionChanged)
            }
        }

        // The content is applied in the loader's hide callback, so the list appears and the button
        // state updates only after the loader is hidden.
        binding.loader.hide {
            showContent(items, isValidateEnabled)
        }
    }

    private fun showContent(items: List<ItemAdapter<*>>, isValidateEnabled: Boolean) {
        // Reverses the GONE set by showLoading for a non-action load.
        binding.recyclerView.visibility = View.VISIBLE
        binding.actionButton.isEnabled = isValidateEnabled
        adapter.updateItems(items)
    }

    /**
     * The selectable window runs from now minus the LONG historical depth up to now. The calendar
     * opens on the current month, and the validator rejects any day outside that same window.
     */
    private fun showDatePicker(date: LocalDate, onClick: (LocalDate) -> Unit) {
        val now = LocalDateTime.now()
        val min = now.minusMonths(PeriodManager.HistoricalDepth.LONG.months.toLong())

        val constraintsBuilder = CalendarConstraints.Builder()
            .setOpenAt(now.toEpochMillis())
            .setStart(min.toEpochMillis())
            .setEnd(now.toEpochMillis())
            .setValidator(DateRangeValidator(min.toEpochMillis(), now.toEpochMillis()))
            .build()

        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(date.toEpochMillis())
            .setCalendarConstraints(constraintsBuilder)
            .build()
            .apply {
                // The picker reports UTC-based epoch millis, which are converted back to a
                // LocalDate before the callback receives them.
                addOnPositiveButtonClickListener { millis -> onClick(dateFromEpochMillis(millis)) }
            }

        picker.show(supportFragmentManager, null)
    }

    private fun showTypeItemsSelection(
        items: List<TypeItem>,
        checkedItem: String?,
        onClick: (TypeItem) -> Unit
    ) {
        // Each item's label comes from getItemLabel; items whose label is null are left out of the
        // dialog.
        val labels = items.mapNotNull { getItemLabel(it) }
        // OperationsType items are matched by code and all others by value. For example, if
        // checkedItem equals the code of the third operation type, index 2 is preselected; with no
        // match, -1 is passed and nothing is checked.
        val checkedItemIndex = items.indexOfFirst { (if (it is OperationsType) it.code else it.value) == checkedItem }

        // The dialog reports the chosen position as which, and that position is used to index back
        // into items.
        showSingleChoiceDialogWithTitle(
            this,
            labels = labels,
            selectedIndex = checkedItemIndex,
        ) { which ->
            onClick(items[which])
        }
            .show()
    }

    /**
     * An OperationsType without a value shows only its resolved label. One with a value shows the
     * label and value through the format string. Every other TypeItem displays its raw value,
     * which may be null.
     */
    private fun getItemLabel(checkedItem: TypeItem): String? {
        return when (checkedItem) {
            is OperationsType -> {
                if (checkedItem.value == null) {
                    checkedItem.label.resolveString(this)
                } else {
                    getString(
                        R.string.history_download_operation_label_format,
                        checkedItem.label.resolveString(this),
                        checkedItem.value ?: ""
                    )
                }
            }

            else -> checkedItem.value
        }
    }

    /**
     * Every generic error shows the same fixed message in the toaster, whatever the state carries.
     */
    override fun showGenericError(state: GenericError) {
        binding.toaster.showError(getString(R.string.history_download_error))
    }
}
