/*
 * Shows one global operation: a header filled from GlobalOperationInformation, plus a ViewPager2
 * of tabs built from the list the presenter sends. The GlobalOperationInput is read from the
 * intent and passed to the Koin-injected presenter as a parameter. The tabs adapter also reads its
 * card and account ids. TabLayoutMediator supplies the tab titles, and each page selection sends a
 * page-load analytics event that carries the account type.
 */
package fr.lantabex.pulsar.accounts.ui.product.globaloperation

import android.os.Bundle
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.accounts.ui.product.card.ManageCardFragment
import fr.lantabex.pulsar.accounts.ui.product.history.augmented.AugmentedHistoryFragment
import fr.lantabex.pulsar.sdk.ui.PresenterActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.optionalIntentExtra
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.asString
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import unnamed.ActivityGlobalOperationBinding
import unnamed.GlobalOperationInformation
import unnamed.GlobalOperationInput
import unnamed.GlobalOperationPresenter
import unnamed.GlobalOperationView
import unnamed.HistoryInput
import unnamed.Strings
import unnamed.applyAmountColor
import unnamed.setAmount

private const val EXTRA_GLOBAL_OPERATION_INPUT = "EXTRA_GLOBAL_OPERATION_INPUT"

class GlobalOperationActivity : PresenterActivity<GlobalOperationView, GlobalOperationPresenter>(), GlobalOperationView {

    private val bindingLazy = lazy(LazyThreadSafetyMode.NONE) { ActivityGlobalOperationBinding.inflate(layoutInflater) }
    private val binding by bindingLazy

    private val inputArgument: Lazy<GlobalOperationInput> = optionalIntentExtra(EXTRA_GLOBAL_OPERATION_INPUT)
    private val input: GlobalOperationInput by inputArgument

    /**
     * The presenter is created on first use with input as its parameter, so the intent extra is
     * read at that point.
     */
    private val globalOperationPresenter: GlobalOperationPresenter by inject { parametersOf(input) }

    override fun initViews(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        setupToolbar(true, false)
    }

    override fun getPresenter(): GlobalOperationPresenter = globalOperationPresenter

    override fun showError(throwable: Throwable) {
        handleError(throwable)
    }

    override fun showInformation(information: GlobalOperationInformation) {
        with(binding) {
            title.text = information.title.asString(this@GlobalOperationActivity)
            subtitle.text = information.subtitle.asString(this@GlobalOperationActivity)
            amount.setAmount(information.amount)
            // The colour follows only the sign of the amount value, separately from the formatted
            // text set just above.
            amount.applyAmountColor(information.amount.value.sign)
            // A null reference clears the text instead of formatting it.
            reference.text = information.reference?.let { getString(Strings.operation_reference_format, it) }
            ownerName.text = information.ownerName
            // isInvisible keeps the view's space when there is no owner name, so the layout does
            // not shift.
            ownerName.isInvisible = information.ownerName == null
        }
    }

    override fun showTabs(details: List<GlobalOperationTab>) {
        // The adapter keeps this same list, so positions in the adapter, the page callback and the
        // mediator all index into details.
        binding.pager.adapter = TabsAdapter(this, details)

        // The tab strip only shows with two or more tabs; with one tab, only the pager is visible.
        binding.tabLayout.isVisible = details.size > 1

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Maps the selected tab kind to its page-load tag.
                when (details[position]) {
                    GlobalOperationTab.TRANSACTIONS -> trackPageLoad("comptes_application_Pageload_historique")
                    GlobalOperationTab.MANAGE_CARD -> trackPageLoad("comptes_application_Pageload_gerer")
                }
            }
        })

        // attach links tab labels to pager positions, taking each title from that tab's titleRes.
        TabLayoutMediator(
            /* tabLayout = */ binding.tabLayout,
            /* viewPager = */ binding.pager,
            /* tabConfigurationStrategy = */ { tab, position ->
                tab.text = getString(details[position].titleRes)
            }
        ).attach()
    }

    private fun trackPageLoad(pageName: String) {
        // Every tracked page carries the same account type string under typeDeCompte.
        analytics().trackPageWithData(pageName, "typeDeCompte" to getString(Strings.global_operation_account_type))
    }

    /**
     * Inner, so createFragment can reach the activity's input for the card and account ids.
     */
    inner class TabsAdapter(
        activity: FragmentActivity,
        private val itemTransactions: List<GlobalOperationTab>,
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = itemTransactions.size

        /**
         * This when is used as an expression, so it must cover every GlobalOperationTab. A new
         * value therefore needs a fragment here and a tracking case in onPageSelected.
         */
        override fun createFragment(position: Int): Fragment = when (itemTransactions[position]) {
            // The history is built for the card and account from input, with the account type
            // label and a true flag passed through.
            GlobalOperationTab.TRANSACTIONS -> AugmentedHistoryFragment.newInstance(
                HistoryInput.Card(input.cardId, input.accountId),
                getString(Strings.global_operation_account_type),
                true,
            )
            GlobalOperationTab.MANAGE_CARD -> ManageCardFragment.newInstance(input.cardId)
        }
    }
}
