/*
 * Shows one aggregated bank's accounts, cards, errors and actions in a list and sends each row's
 * tap to the matching follow-up screen. On every resume it shows a loader and asks the presenter
 * to load items for the realm user id stored in the arguments. The presenter answers through
 * showItems or showError, and showItems turns each entry into its own item adapter. Account and
 * card rows push the account configuration screen through the FragmentNavigator captured in
 * onAttach, while identifier updates and account addition first go through a legal capacity check.
 * Deleting the bank needs the user's confirmation, which is passed to the presenter; the activity
 * finishes once showDeletionResult reports success.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationBankConfigurationFragmentBinding
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.account.AccountEdition
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.account.AggregationAccountConfigurationFragment
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.account.CardEdition
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.account.EditionSource
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters.AggregationConfigurationAccountItemAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters.AggregationConfigurationActionsItemAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters.AggregationConfigurationCardItemAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters.AggregationConfigurationEntry
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters.AggregationConfigurationErrorItemAdapter
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.bank.adapters.AggregationConfigurationSectionHeaderAdapter
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.accounts.ui.legalcapacity.LegalCapacityDestination
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.FragmentAnimationTransaction
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showAntagonistResDialog
import org.koin.android.ext.android.inject

/**
 * This class represents the screen where the user can configure an aggregation bank.
 * From this screen, the client can, according to bank specificity, :
 * configure an account or a card, update identifiers, add account, delete bank.
 */
class AggregationBankConfigurationFragment
    : MvpFragment<AggregationBankConfigurationContract.View, AggregationBankConfigurationContract.Presenter>(R.layout.C), AggregationBankConfigurationContract.View {

    companion object {
        private const val REALM_USER_ID_ARG = "REALM_USER_ID"
        private const val BANK_NAME_ARG = "BANK_NAME"

        /**
         * The values go into the fragment arguments rather than fields so that bankName and
         * realmUserId can read them back after the fragment is recreated.
         */
        fun newInstance(realmUserId: Int, bankName: String): AggregationBankConfigurationFragment =
            AggregationBankConfigurationFragment().apply {
                arguments = bundleOf(
                    REALM_USER_ID_ARG to realmUserId,
                    BANK_NAME_ARG to bankName
                )
            }
    }

    // Assigned in onAttach, which runs before any row can be tapped, so
    // navigateToAccountConfiguration never sees it uninitialised.
    private lateinit var navigator: FragmentNavigator

    override val menuResId = R.menu.a

    override val presenter by inject<AggregationBankConfigurationContract.Presenter>()

    private val binding by createViewBindingDelegate(AggregationBankConfigurationFragmentBinding::bind)
    private val itemsAdapter = GenericRecyclerViewAdapter<Any>()

    // Throws when there are no arguments or no bank name in them, so a fragment not built through
    // newInstance fails the first time this is read.
    private val bankName: String
        get() = (arguments
            ?: throw IllegalStateException("Bank name is missing")
                ).getString(BANK_NAME_ARG) ?: throw IllegalStateException("Bank name is missing")

    // getInt falls back to 0 for a missing key, so unlike bankName this only throws when the
    // arguments bundle itself is null.
    private val realmUserId: Int
        get() = (arguments
            ?: throw IllegalStateException("Realm user id is missing"))
            .getInt(REALM_USER_ID_ARG)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the host activity is not an AbstractActivity; the action bar title
        // comes from the bankName argument.
        with(activity as AbstractActivity) {
            initNavigationBar(true, true)
            supportActionBar?.title = bankName
        }

        // The adapter is attached once here; later loads only replace its items.
        binding.recyclerView.adapter = itemsAdapter
        binding.recyclerView.addItemDecoration(AggregationBankConfigurationDecoration(requireContext()))

        tagManager.tag("comptes_application_Pageload_detailsdecomptebanqueexterne")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement FragmentNavigator fails here at attach time rather than
        // at the first account or card tap.
        navigator = context as? FragmentNavigator
            ?: throw IllegalStateException("This fragment should be pushed from a \"FragmentNavigation\" object")
    }

    override fun showItems(items: List<AggregationConfigurationEntry>) {
        // The list is replaced from the callback given to loader.hide rather than directly.
        binding.loader.hide {
            itemsAdapter.replaceAllItems(
                items.map {
                    // This when produces a value and has no else branch, so it must cover every
                    // entry subtype; a new subtype needs an adapter here or the code will not
                    // compile.
                    when (it) {
                        is AggregationConfigurationEntry.Account ->
                            AggregationConfigurationAccountItemAdapter(it) {
                                // Account and card rows differ only in the EditionSource they
                                // send, AccountEdition or CardEdition, each built from the realm
                                // user id and the row's identifier.
                                navigateToAccountConfiguration(
                                    AccountEdition(realmUserId, it.identifier)
                                )
                            }
                        is AggregationConfigurationEntry.Actions ->
                            AggregationConfigurationActionsItemAdapter(
                                model = it,
                                onAddAccountClicked = { navigateToAddAccount(it.bankIcon) },
                                onEditIdentifiersClicked = {
                                    navigateToUpdateIdentifiers(
                                        it.bankIcon,
                                        R.string.y2.fromResources()
                                    )
                                },
                                onDeleteBankClicked = { requestDeleteBank() }
                            )
                        is AggregationConfigurationEntry.Card ->
                            AggregationConfigurationCardItemAdapter(it) {
                                navigateToAccountConfiguration(
                                    CardEdition(realmUserId, it.identifier)
                                )
                            }
                        is AggregationConfigurationEntry.Error ->
                            AggregationConfigurationErrorItemAdapter(it) {
                                // Error rows reuse the identifier update path, but use the error's
                                // own title instead of the fixed string used by the Actions row.
                                navigateToUpdateIdentifiers(it.bankIcon, it.title)
                            }
                        is AggregationConfigurationEntry.SectionHeader ->
                            AggregationConfigurationSectionHeaderAdapter(it)
                    }
                }
            )
        }
    }

    override fun showError() {
        // Replaces the loading state shown in onResume with an error state built from two string
        // resources.
        binding.loader.showErrorRes(R.string.Z4, R.string.Y4)
    }

    override fun showDeletionResult(hasSucceeded: Boolean) {
        if (hasSucceeded) {
            tagManager.tag("comptes_application_Pageload_successuppressionbanque")
            // On success the toaster is dismissed first, and the host activity is finished with a
            // result only in the dismiss callback.
            binding.toaster.dismiss {
                (requireActivity() as AbstractActivity).finishWithResult()
            }
        } else {
            // On failure the screen stays open with the bank still listed and an error shown in
            // the toaster.
            binding.toaster.showError(getString(R.string.e7))
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back from the account configuration or identifier
        // screens reloads the list, with the loader shown until showItems or showError answers.
        binding.loader.showLoadRes(R.string.i4)

        presenter.loadItems(realmUserId)
    }

    // The StringFactory title is resolved to plain text here because openCheckLegalCapacity takes
    // the resolved string.
    private fun navigateToUpdateIdentifiers(bankIcon: Int?, title: StringFactory) {
        AccountNavigationHelper.openCheckLegalCapacity(
            requireActivity(),
            LegalCapacityDestination.AGGREGATION_UPDATE_IDENTIFIERS,
            realmUserId,
            bankName,
            bankIcon,
            title.resolveString(requireContext())
        )
    }

    // Unlike the identifier update, no bank name is passed and the title is always the same fixed
    // string resource.
    private fun navigateToAddAccount(bankIcon: Int?) {
        AccountNavigationHelper.openCheckLegalCapacity(
            requireActivity(),
            LegalCapacityDestination.AGGREGATION_ADD_ACCOUNT,
            realmUserId,
            bankIcon = bankIcon,
            overrideTitle = getString(R.string.I6)
        )
    }

    private fun requestDeleteBank() {
        showDeleteBankDialog()
    }

    // The replaced screen is added to the back stack, so going back returns here, and the onResume
    // reload then picks up any changes.
    private fun navigateToAccountConfiguration(source: EditionSource) =
        navigator.replace(
            fragment = AggregationAccountConfigurationFragment.create(source),
            animation = FragmentAnimationTransaction(
                R.anim.e,
                R.anim.f,
                R.anim.d,
                R.anim.g
            ),
            addBackStack = true
        )

    /**
     * Asks the user to confirm the deletion of the bank.
     */
    private fun showDeleteBankDialog() {
        // Tagged each time the confirmation dialog is shown, whichever button the user then picks.
        tagManager.tag("comptes_application_Pageload_demandeconfirmationsuppressionbanque")

        // The left button shows a progress message and reports confirmation true to the presenter,
        // whose outcome comes back later through showDeletionResult. The right button reports
        // false. Both buttons dismiss the dialog.
        showAntagonistResDialog(
            requireContext(),
            title = null,
            message = R.string.B,
            buttons = DialogButtons.Antagonist(
                leftTitle = getString(R.string.X6),
                leftAction = {
                    binding.toaster.showMessage(getString(R.string.C))
                    presenter.onDeleteBankConfirmation(realmUserId, true)
                    dismiss()
                },
                rightTitle = getString(R.string.V6),
                rightAction = {
                    presenter.onDeleteBankConfirmation(realmUserId, false)
                    dismiss()
                }
            )
        ).show()
    }
}
