/*
 * Shows the aggregation configuration screen as an MVP fragment whose presenter is injected lazily
 * with the activity cache directory as a parameter. In onViewCreated it sets up the action bar and
 * list and tracks the page load. On every resume it notifies the presenter, and the presenter
 * answers through the View methods, which switch between loader, list, error and navigation. Rows
 * become item adapters: bank rows push a bank configuration fragment through the FragmentNavigator
 * taken in onAttach, while entry point rows forward clicks to the presenter.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.configuration

import android.content.Context
import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationConfigurationFragmentBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.AggregationBankConfigurationFragment
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.configuration.adapters.AggregationConfigurationBankConnectionAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.configuration.adapters.AggregationConfigurationEntryPointAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.configuration.adapters.AggregationConfigurationRow
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.accounts.ui.legalcapacity.LegalCapacityDestination
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.FragmentAnimationTransaction
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.extension.android.shareFile
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.addDivider
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.io.File
import kotlin.LazyThreadSafetyMode

/**
 * Aggregation configuration fragment.
 */
class AggregationConfigurationFragment :
    MvpFragment<AggregationConfigurationContract.View, AggregationConfigurationContract.Presenter>(R.layout.aggregation_configuration_fragment),
    AggregationConfigurationContract.View {

    companion object {
        /**
         * @return a new instance of [AggregationConfigurationFragment]
         */
        fun newInstance(): AggregationConfigurationFragment {
            return AggregationConfigurationFragment()
        }
    }

    /**
     * Menu resource handed to the MvpFragment base.
     */
    override val menuResId = R.menu.aggregation_configuration_menu

    /**
     * Set in onAttach; reading it before attach throws because it is lateinit.
     */
    private lateinit var navigator: FragmentNavigator

    /**
     * The parameter lambda runs only when the presenter is first resolved, so that first access
     * must happen while the fragment is attached, or requireActivity throws.
     */
    private val presenterLazy = inject<AggregationConfigurationContract.Presenter>(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
    ) {
        parametersOf(requireActivity().cacheDir)
    }

    private val bindingDelegate = createViewBindingDelegate(AggregationConfigurationFragmentBinding::bind)
    private val binding: AggregationConfigurationFragmentBinding by bindingDelegate

    /**
     * Created once with the fragment and kept across view recreations; showItems replaces its
     * content each time.
     */
    private val itemsAdapter = GenericRecyclerViewAdapter<ItemAdapter<*>>()

    override val presenter: AggregationConfigurationContract.Presenter by presenterLazy

    private fun openLegalCapacity(destination: LegalCapacityDestination, title: String) {
        AccountNavigationHelper.openCheckLegalCapacity(requireActivity(), destination, overrideTitle = title)
    }

    /**
     * Updates the list inside the loader's hide callback, so the rows and visibility change
     * together after the loader goes away. Each row maps to one adapter of the matching type, in
     * the same order: for example, two bank rows then one entry point give three adapters, bank,
     * bank, entry point.
     */
    override fun showItems(items: List<AggregationConfigurationRow>) {
        binding.loader.hide {
            itemsAdapter.updateItems(
                items.map { row: AggregationConfigurationRow ->
                    when (row) {
                        is AggregationConfigurationRow.BankConnection -> {
                            // Opens the bank's own configuration screen with its realm id and
                            // resolved name, adding it to the back stack so back returns here, and
                            // onResume then notifies the presenter again.
                            AggregationConfigurationBankConnectionAdapter(row) {
                                val fragment = AggregationBankConfigurationFragment.newInstance(
                                    row.aggregationRealmId,
                                    row.bankName.resolveString(requireContext())
                                )
                                navigator.replace(
                                    fragment,
                                    FragmentAnimationTransaction(
                                        R.anim.fragment_enter,
                                        R.anim.fragment_exit,
                                        R.anim.fragment_pop_enter,
                                        R.anim.fragment_pop_exit,
                                    ),
                                    addBackStack = true
                                )
                            }
                        }
                        is AggregationConfigurationRow.EntryPoint -> {
                            // The terms of use click shows a loading message before calling the
                            // presenter; showFile later dismisses that toaster.
                            AggregationConfigurationEntryPointAdapter(
                                row,
                                configuration = pulsarConfiguration,
                                entryPointClicked = { presenter.onEntryPointClicked() },
                                termOfUseClicked = {
                                    binding.toaster.showMessageResource(R.string.common_loading)
                                    presenter.onTermOfUseClicked()
                                },
                            )
                        }
                    }
                }
            )
            // The list only becomes visible here; showLoading and showEmpty hide it.
            binding.bankConnections.visibility = View.VISIBLE
        }
    }

    /**
     * Hides both the list and the loader, leaving no list content shown.
     */
    override fun showEmpty() {
        binding.bankConnections.visibility = View.GONE
        binding.loader.hide()
    }

    override fun showMessage() {
        binding.toaster.showMessageResource(R.string.aggregation_configuration_document_not_found)
    }

    /**
     * openBankList and openTutorial both pass through the legal capacity check with the same title
     * and differ only in destination.
     */
    override fun openBankList() {
        openLegalCapacity(
            destination = LegalCapacityDestination.AGGREGATION_BANK_LIST,
            title = getString(R.string.aggregation_legal_capacity_title)
        )
    }

    override fun openTutorial() {
        openLegalCapacity(
            destination = LegalCapacityDestination.AGGREGATION_TUTORIAL,
            title = getString(R.string.aggregation_legal_capacity_title)
        )
    }

    /**
     * Clears the loading message shown by the terms of use click, then shares the file with a PDF
     * MIME type.
     */
    override fun showFile(file: File) {
        binding.toaster.dismiss()

        requireActivity().shareFile(file, "application/pdf")
    }

    /**
     * Hides the list so only the loading text is visible.
     */
    override fun showLoading() {
        binding.bankConnections.visibility = View.GONE
        binding.loader.showLoadRes(R.string.common_loading)
    }

    /**
     * Requires the host to be an AbstractActivity, otherwise the cast throws.
     */
    override fun closeScreen() {
        (requireActivity() as AbstractActivity).finishWithResult()
    }

    override fun showSingleButtonDialog() {
        requireContext().showSingleResButtonDialog(R.string.aggregation_durability).show()
    }

    /**
     * Shows the error inside the loader and leaves the list visibility as it is.
     */
    override fun showError() {
        binding.loader.showErrorRes(R.string.common_error_title, R.string.common_error_message)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails at attach time if the host cannot navigate, rather than at the first bank row
        // click.
        this.navigator = context as? FragmentNavigator
            ?: throw IllegalStateException("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a pushed bank screen, so the presenter
        // can reload.
        presenter.onViewResumed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as AbstractActivity).run {
            initNavigationBar(false, true)
            supportActionBar?.run {
                setTitle(R.string.aggregation_configuration_title)
            }
        }

        binding.run {
            bankConnections.run {
                adapter = itemsAdapter
                // Puts no divider after the last row.
                addDivider(showLast = false)
            }
        }

        // Tracks the page load once per view creation, not on each resume.
        presenter.trackPageLoad("comptes_application_Pageload_configurertousmescomptes")
    }

}
