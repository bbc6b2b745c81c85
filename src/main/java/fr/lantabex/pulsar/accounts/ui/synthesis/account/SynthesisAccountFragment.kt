/*
 * Shows the account synthesis screen as a single RecyclerView whose rows and search bar come from
 * SynthesisAccountViewModel. The view model is built through Koin from the two fragment arguments,
 * and it is started on every resume. Each emitted state re-enables pull-to-refresh, rebinds the
 * search bar and maps the rows into item adapters through getAdapter. Those adapters feed one
 * GroupableRecyclerViewAdapter that lives as long as the fragment, not the view. Row clicks mostly
 * call back into the view model, which answers with one-shot effects that this fragment turns into
 * navigation, dialogs or a refresh snackbar.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.account

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.isAccountGroupingEnabled
import fr.lantabex.pulsar.accounts.databinding.SynthesisAccountFragmentBinding
import fr.lantabex.pulsar.accounts.domain.usecase.synthesis.InformationBanner
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.accounts.ui.legalcapacity.LegalCapacityDestination
import fr.lantabex.pulsar.accounts.ui.product.card.CardInput
import fr.lantabex.pulsar.accounts.ui.product.loan.LoanInput
import fr.lantabex.pulsar.accounts.ui.search.SearchTransactionInput
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.AccountAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.AccountErrorAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.AccountNoAccountAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.AccountSectionAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.AccountSubSectionAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.AggregationEntryPointAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.CardAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.CardIncurAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.FooterMessageAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.FundingAccountAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.InformationAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.IntradayAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.PromoClientAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.SearchAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.adapter.TipSectionAdapter
import fr.lantabex.pulsar.accounts.ui.synthesis.account.filter.AccountFilterActivity
import fr.lantabex.pulsar.accounts.ui.synthesis.account.options.AccountOptionsActivity
import fr.lantabex.pulsar.accounts.ui.synthesis.helper.AccountSearchData
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AccountSynthesisRow
import fr.lantabex.pulsar.accounts.ui.synthesis.model.AggregationErrorUIModel
import fr.lantabex.pulsar.accountssdk.ui.adapters.FundingPromotionAdapter
import fr.lantabex.pulsar.accountssdk.ui.synthesis.GroupableRecyclerViewAdapter
import fr.lantabex.pulsar.accountssdk.ui.utils.showInfoDialog
import fr.lantabex.pulsar.promo.ui.adapter.PromoItemAdapter
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.promo.utils.PromoTagHelper
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.controller.navigation.DeepLinkNavigationProvider
import fr.lantabex.pulsar.sdk.ui.controller.navigation.openWebViewFromFragment
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationParameters
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.ui.webview.WebViewType
import fr.lantabex.pulsar.sdk.utils.extension.android.showSnackbar
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.toSpanned
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.SearchNoResultItemAdapter
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.addClearAction
import fr.lantabex.pulsar.ui.utils.showChoicesResDialog
import fr.lantabex.pulsar.ui.utils.showMajorMinorStringDialog
import fr.lantabex.pulsar.ui.utils.showSingleResButtonDialog
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class SynthesisAccountFragment : MviFragment(R.layout.synthesis_account_fragment) {

    companion object {
        /**
         * Stores both values under the exact keys that the lazy shouldSync and viewId properties
         * read back, so the key strings must stay in step. For example, newInstance(true, "main")
         * yields a bundle with KEY_SHOULD_SYNC = true and KEY_VIEW_ID = "main".
         */
        fun newInstance(shouldSync: Boolean, viewId: String): SynthesisAccountFragment =
            SynthesisAccountFragment().apply {
                arguments = bundleOf("KEY_SHOULD_SYNC" to shouldSync, "KEY_VIEW_ID" to viewId)
            }
    }

    // Required fragment argument; fails when it is missing
    private val shouldSync: Boolean by lazy {
        val bundle = arguments
        val value = if (bundle != null) {
            // From API 33 the typed getter is used; the boxed Boolean class is passed because a
            // Class parameter for a generic getter needs the object type, not the primitive.
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable("KEY_SHOULD_SYNC", Boolean::class.javaObjectType)
            } else {
                // On older APIs the untyped get plus a safe cast turns a value of the wrong type
                // into null, which then reaches the exception below rather than a
                // ClassCastException.
                bundle.get("KEY_SHOULD_SYNC") as? Boolean
            }
        } else {
            null
        }
        // The lazy block runs on first access, which is when the view model is resolved, so a
        // missing argument surfaces there rather than when the fragment is constructed.
        value ?: throw IllegalStateException("Missing intent parameter for key: KEY_SHOULD_SYNC")
    }

    // Required fragment argument; fails when it is missing
    private val viewId: String by lazy {
        val bundle = arguments
        val value = if (bundle != null) {
            if (Build.VERSION.SDK_INT >= 33) {
                // Same typed-versus-untyped split as shouldSync; a non-String value under this key
                // also ends in the exception below.
                bundle.getParcelable("KEY_VIEW_ID", String::class.java)
            } else {
                bundle.get("KEY_VIEW_ID") as? String
            }
        } else {
            null
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: KEY_VIEW_ID")
    }

    private val binding by createViewBindingDelegate(SynthesisAccountFragmentBinding::bind)
    /**
     * Creating the view model reads both lazy arguments, and they are handed to Koin as parameters
     * in the order shouldSync, viewId.
     */
    private val viewModel: SynthesisAccountViewModel by viewModel { parametersOf(shouldSync, viewId) }
    private val deepLinkNavigationProvider: DeepLinkNavigationProvider by inject()
    /**
     * Created once per fragment instance and attached again in each onViewCreated, so rows already
     * held survive a view recreation.
     */
    private val adapter = GroupableRecyclerViewAdapter<AccountSynthesisRow>()

    override fun onPause() {
        super.onPause()
        // Clears any spinner left running, so the screen does not show a stale refresh indicator
        // when it becomes visible again.
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()

        // Called on every resume, not only the first, so returning from a detail screen or
        // activity triggers start again.
        viewModel.start()
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached from the old RecyclerView here.
        view?.let { SynthesisAccountFragmentBinding.bind(it).accountsRecyclerView.adapter = null }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Row count and heights change with states and section toggles, so the list is not treated
        // as fixed-size.
        binding.accountsRecyclerView.setHasFixedSize(false)

        // The decoration style is picked once per view creation from the grouping flag; the same
        // flag also decides whether the layout animation plays.
        binding.accountsRecyclerView.addItemDecoration(createItemDecoration())

        binding.accountsRecyclerView.adapter = adapter

        // Pull-to-refresh stays off until a state arrives and sets isPullToRefreshEnabled.
        binding.swipeRefreshLayout.isEnabled = false
        // A pull only informs the view model; the spinner and the snackbar come back later through
        // the PullToRefresh effect.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.onRefreshRequested()
        }

        observeStates(viewModel) {
            // States of any other type are ignored; each matching state rebinds the search bar and
            // the rows in full.
            if (it is SynthesisAccountState) {
                binding.swipeRefreshLayout.isEnabled = it.isPullToRefreshEnabled
                bindSearchData(it.searchData)
                updateRows(it.rows, it.isUpdate)
            }
        }
        // Effects are one-shot events, each mapped to a navigation, a dialog or the refresh
        // snackbar.
        observeEffects(viewModel) {
            when (it) {
                is SynthesisAccountEffect.OpenAccountDetails -> openAccountDetails(it.accountId, it.promo)
                is SynthesisAccountEffect.Overview -> openAccountDetails(it.accountId, isOverview = true)
                is SynthesisAccountEffect.PullToRefresh -> showRefreshState(it.isRefreshing, it.message)
                is SynthesisAccountEffect.OpenAggregationBankAuthentication -> {
                    openBankAuthentication(it.userPfmRef, it.bankName, it.bankIcon, it.title)
                }
                is SynthesisAccountEffect.CurrencyErrorDialog -> displayCurrencyError(it.messageOptions)
                is SynthesisAccountEffect.AggregationErrorDialog -> displayAggregationErrorDialog(it.error)
                // Both aggregation destinations pass through the legal-capacity check with the
                // same aggregation title, and differ only in the destination.
                SynthesisAccountEffect.OpenAggregationBankList -> navigateToAggregationBankList()
                SynthesisAccountEffect.OpenAggregationOnBoarding -> navigateToAggregationTutorial()
                is SynthesisAccountEffect.OpenLoan -> openLoan(it.loan)
                is SynthesisAccountEffect.OpenCardIncur -> openCardIncur(it.id)
                is SynthesisAccountEffect.OpenCardDetails -> openCardDetails(it.card)
                is SynthesisAccountEffect.OpenWebView -> openWebView(it.url, it.title, it.type)
                SynthesisAccountEffect.NoAccountDialog -> displayNoAccountDialog()
                SynthesisAccountEffect.UnavailableDialog -> showUnavailableDialog()
                SynthesisAccountEffect.AggregationWarningDialog -> {
                    showAggregationWarning()
                }
            }
        }
    }

    /**
     * A null searchData returns early without hiding anything, so the search layout keeps whatever
     * visibility it had from an earlier state; this method only ever sets it visible.
     */
    private fun bindSearchData(searchData: AccountSearchData?) {
        if (searchData == null) {
            return
        }
        binding.searchPlusFilterWithBadgeLayout.searchView.apply {
            addClearAction()
            queryHint = context.getString(R.string.accounts_synthesis_label_filter_placeholder)
            // The listeners are set again on each non-null state and replace the previous ones.
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Returning false leaves submit handling to the SearchView itself, since filtering
                // already happens as the user types.
                override fun onQueryTextSubmit(query: String?): Boolean = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    // A null query is sent as an empty string. Clearing the field therefore calls
                    // filterAccounts(""), and the text change is reported as handled.
                    viewModel.filterAccounts(newText.orEmpty())
                    return true
                }
            })
            setOnQueryTextFocusChangeListener { _, hasFocus ->
                viewModel.onSearchFocused(hasFocus)
            }
        }
        with(binding.searchPlusFilterWithBadgeLayout) {
            // The filter and options buttons are shown per state, while their click listeners are
            // installed whatever their visibility.
            filter.isVisible = searchData.isFilterEnabled
            filter.setOnClickListener { openAccountFilter() }
            options.isVisible = searchData.areOptionsEnabled
            options.setOnClickListener { openAccountOptions() }
            root.isVisible = true
        }
        with(binding.searchPlusFilterWithBadgeLayout) {
            // The badge shows that a filter is applied, even while the filter button itself may be
            // hidden.
            badge.isVisible = searchData.isFilterApplied
            // The resolved text is converted to a Spanned so that markup in it renders; the view
            // is visible only when searchInformation is present.
            searchEmptyTextView.text = searchData.searchInformation?.resolveString(requireContext())?.toSpanned()
            searchEmptyTextView.isVisible = searchData.searchInformation != null
        }
    }

    /**
     * message is a string resource id. The snackbar appears on every PullToRefresh effect, both
     * when refreshing starts and when it stops.
     */
    private fun showRefreshState(isRefreshing: Boolean, message: Int) {
        binding.swipeRefreshLayout.isRefreshing = isRefreshing
        showSnackbar(binding.root, getString(message))
    }

    private fun navigateToAggregationBankList() {
        navigateToLegalCapacity(
            LegalCapacityDestination.AGGREGATION_BANK_LIST,
            getString(R.string.accounts_account_capacity_legal_item_aggregation)
        )
    }

    private fun navigateToAggregationTutorial() {
        navigateToLegalCapacity(
            LegalCapacityDestination.AGGREGATION_TUTORIAL,
            getString(R.string.accounts_account_capacity_legal_item_aggregation)
        )
    }

    /**
     * Every navigation here goes through the legal-capacity check, with the destination to open
     * after it and the title to display.
     */
    private fun navigateToLegalCapacity(destination: LegalCapacityDestination, title: String) {
        AccountNavigationHelper.openCheckLegalCapacity(
            requireActivity(),
            destination,
            overrideTitle = title
        )
    }

    /**
     * Opens options as a modal activity flagged by EXTRA_MODAL_ACTIVITY, with a slide-up
     * transition.
     */
    private fun openAccountOptions() {
        startActivity(
            Intent(requireContext(), AccountOptionsActivity::class.java).apply {
                putExtra("EXTRA_MODAL_ACTIVITY", true)
            }
        )
        // overridePendingTransition must follow startActivity to apply to that transition; if the
        // fragment is detached, activity is null and the default animation is kept.
        activity?.overridePendingTransition(
            fr.lantabex.pulsar.sdk.R.anim.slide_to_up, fr.lantabex.pulsar.sdk.R.anim.slide_to_up_paused
        )
    }

    private fun openAccountFilter() {
        startActivity(
            Intent(requireContext(), AccountFilterActivity::class.java)
        )
    }

    // region Navigation functions
    private fun onTipClicked(key: NavigationKey) {
        pulsarConfiguration.navigateTo(requireActivity(), key)
    }

    /**
     * The view tagged with the account id is looked up in the list and passed along.
     * findViewWithTag returns null when no attached row carries that tag, for example when it has
     * scrolled off screen.
     */
    private fun openAccountDetails(accountId: String, promo: Promo.Contract? = null, isOverview: Boolean = false) {
        AccountNavigationHelper.openAccountDetails(
            requireActivity(),
            accountId,
            promo,
            isOverview,
            binding.accountsRecyclerView.findViewWithTag(accountId)
        )
    }

    /**
     * The bank name arrives as a StringFactory and is resolved against the current context before
     * being handed to the navigation helper.
     */
    private fun openBankAuthentication(userPfmRef: Int, bankName: StringFactory, bankIcon: Int?, title: String?) {
        AccountNavigationHelper.openBankAuthenticationFromSynthesis(
            requireActivity(),
            userPfmRef,
            bankName.resolveString(requireContext()),
            bankIcon,
            title
        )
    }

    private fun openCardDetails(cardInput: CardInput) {
        AccountNavigationHelper.openCardDetails(
            requireActivity(),
            cardInput
        )
    }

    private fun openCardIncur(accountId: String) {
        AccountNavigationHelper.openCardIncurList(
            requireActivity(),
            accountId
        )
    }

    private fun openIntraday() {
        pulsarConfiguration.navigateTo(requireActivity(), NavigationKey.ACCOUNTS_BLUE_B2B_MAIN)
    }

    private fun openLoan(loanInput: LoanInput) {
        AccountNavigationHelper.openLoanDetails(
            requireActivity(),
            loanInput
        )
    }

    private fun openSearch() {
        AccountNavigationHelper.openSearchTransaction(
            requireActivity(),
            SearchTransactionInput.Synthesis,
            pulsarConfiguration
        )
    }

    private fun openWebView(url: String, title: String, type: WebViewType) {
        openWebViewFromFragment(url, title, type)
    }

    private fun openPromoClient(promo: Promo.Client) {
        // The view model is told about the click before navigation starts, so it records the click
        // even though the screen changes right after.
        viewModel.onClientPromoClicked(promo)
        // openPromoClient is an extension declared inside AccountNavigationHelper, so it is only
        // callable within this scope.
        with(AccountNavigationHelper) {
            requireActivity().openPromoClient(promo)
        }
    }
    // End region

    // region Dialogs
    private fun showAggregationWarning() {
        // Shows the aggregation banner text in a dialog with a single button.
        requireContext().showSingleResButtonDialog(R.string.bank_agg_synthesis_banner).show()
    }

    /**
     * Both buttons report their own action from the error model together with the resolved error
     * title, then dismiss the dialog; dismiss here is called on the dialog receiver of the lambda.
     * The null argument leaves the dialog without a separate title.
     */
    private fun displayAggregationErrorDialog(error: AggregationErrorUIModel) {
        showMajorMinorStringDialog(
            requireContext(),
            null,
            error.message,
            DialogButtons.MajorMinor(
                error.primaryLabel.resolveString(requireContext()),
                {
                    viewModel.onAggregationDialogConfirmed(
                        error.primaryAction,
                        error.title.resolveString(requireContext())
                    )
                    dismiss()
                },
                error.secondaryText.resolveString(requireContext()),
                {
                    viewModel.onAggregationDialogConfirmed(
                        error.secondaryAction,
                        error.title.resolveString(requireContext())
                    )
                    dismiss()
                }
            )
        ).show()
    }

    private fun displayCurrencyError(messageOptions: MessageOptions) {
        // A single OK action that only dismisses; currency errors carry their full text in
        // messageOptions.
        showGenericMessage(
            messageOptions,
            ActionOptions(
                { it.dismiss() },
                R.string.dialog_ok.fromResources()
            )
        )
    }

    /**
     * The positive action opens subscription management with IS_FROM_NOTIFICATION set to true and
     * does not dismiss the dialog itself. The cancel action first tells the view model to stop
     * showing this prompt, then dismisses.
     */
    private fun displayNoAccountDialog() {
        showGenericMessage(
            MessageOptions(
                R.string.synthesis_account_creation_dialog_title.fromResources(),
                R.string.synthesis_account_creation_dialog_message.fromResources(),
                R.string.synthesis_account_creation_dialog_sub_title.fromResources(),
                R.drawable.ic_security_24dp,
            ),
            ActionOptions(
                {
                    pulsarConfiguration.navigateTo(
                        requireActivity(),
                        NavigationKey.SUBSCRIPTION_MANAGEMENT_MAIN,
                        NavigationParameters(bundle = bundleOf("IS_FROM_NOTIFICATION" to true))
                    )
                },
                R.string.synthesis_account_creation_dialog_options.fromResources(),
                {
                    viewModel.disallowNoAccountDisplay()
                    it.dismiss()
                },
                R.string.synthesis_account_creation_dialog_cancel.fromResources(),
                true,
            )
        )
    }

    fun showUnavailableDialog() {
        showInfoDialog(requireContext())
    }
    // End region

    // region Adapters functions
    private fun getAdapter(row: AccountSynthesisRow): ItemAdapter<*> {
        return when (row) {
            is AccountSynthesisRow.Error -> AccountErrorAdapter(row)
            is AccountSynthesisRow.Search -> {
                SearchAdapter(row) { openSearch() }
            }
            is AccountSynthesisRow.EmptyAccountSearch -> SearchNoResultItemAdapter(row)
            is AccountSynthesisRow.Section -> {
                AccountSectionAdapter(row) { viewModel.onSectionToggled(row) }
            }
            is AccountSynthesisRow.SubSection -> AccountSubSectionAdapter(row)
            is AccountSynthesisRow.Account -> {
                AccountAdapter(row) { accountId, promo ->
                    viewModel.onAccountClicked(
                        accountId,
                        promo
                    )
                }
            }
            is AccountSynthesisRow.AggregationEntryPoint -> {
                AggregationEntryPointAdapter(row) { viewModel.onAggregationClicked(it) }
            }
            is AccountSynthesisRow.Card -> {
                CardAdapter(row) { accountId -> viewModel.onCardClicked(accountId) }
            }
            is AccountSynthesisRow.CardIncur -> {
                CardIncurAdapter(row) { accountId -> viewModel.onCardIncurClicked(accountId) }
            }
            is AccountSynthesisRow.FooterMessage -> FooterMessageAdapter(row)
            is AccountSynthesisRow.Intraday -> {
                // The first callback reports a customization to the view model, and the second
                // opens the intraday screen directly.
                IntradayAdapter(row, { viewModel.onSynthesisCustomized() }, this::openIntraday)
            }
            is AccountSynthesisRow.NoAccount -> {
                AccountNoAccountAdapter(row)
            }
            is AccountSynthesisRow.Promotional -> {
                // The host activity must be an AbstractActivity; the cast throws if it is not.
                val arg = requireActivity() as AbstractActivity
                PromoItemAdapter(row, arg, deepLinkNavigationProvider) {
                    // The click is reported with the row's native ad so that the view model can
                    // act on that specific ad.
                    viewModel.onNativeAdClicked(row.nativeAd)
                }
            }
            is AccountSynthesisRow.PromoClient -> {
                // A tap opens the promo, while the options callback shows the "not now" dialog
                // from onPromoOptionsClicked.
                PromoClientAdapter(
                    row,
                    { openPromoClient(it) },
                    {
                        onPromoOptionsClicked(it)
                    }
                )
            }
            is AccountSynthesisRow.TipSection -> {
                TipSectionAdapter(row) { onTipClicked(it) }
            }
            is AccountSynthesisRow.Information -> {
                InformationAdapter(
                    row,
                    { onInformationAction(it) },
                    { onCloseInformation(it) })
            }
            is AccountSynthesisRow.FundingPromotion -> {
                // Funding promotion and funding account rows both lead to the same openFunding
                // call.
                FundingPromotionAdapter(row) { viewModel.openFunding() }
            }
            is AccountSynthesisRow.FundingAccount -> {
                FundingAccountAdapter(row) { viewModel.openFunding() }
            }
        }
    }

    /**
     * Only the ACTIVATE_ADVANCED banner reacts to closing; closing any other banner has no effect
     * here.
     */
    private fun onCloseInformation(banner: InformationBanner) {
        when (banner) {
            InformationBanner.ACTIVATE_ADVANCED -> {
                viewModel.onCloseAdvancedInformation()
            }
            else -> Unit
        }
    }

    /**
     * Only ACTIVATE_ADVANCED has an action, which opens the augmented synthesis settings; other
     * banners ignore the action.
     */
    private fun onInformationAction(banner: InformationBanner) {
        when (banner) {
            InformationBanner.ACTIVATE_ADVANCED -> {
                pulsarConfiguration.navigateTo(requireActivity(), NavigationKey.SETTINGS_ACCOUNT_AUGMENTED_SYNTHESIS)
            }
            else -> Unit
        }
    }

    /**
     * Injected lazily, so it is first resolved when a promo options dialog is confirmed.
     */
    private val promoTagHelper: PromoTagHelper by inject()

    /**
     * Only the top choice has an action. It tags the close event with the promo list and the first
     * promo name, both built from a single-item list, then tells the view model to close the promo
     * and dismisses; the bottom choice sets no action here.
     */
    private fun onPromoOptionsClicked(promo: Promo.Client) {
        showChoicesResDialog(
            requireContext(),
            R.string.autopromo_banner_notnow_pop_up_title,
            buttons = DialogButtons.Choices(
                topTitle = getString(R.string.autopromo_banner_notnow_pop_up_validate),
                bottomTitle = getString(R.string.autopromo_banner_notnow_pop_up_cancel),
                topAction = {
                    tagManager.tag(
                        "autopromo_application_Clickevent_fermeturebanniere",
                        "vignetteListe" to promoTagHelper.createCustomTagListPromo(listOf(promo)),
                        "vignetteListe3" to promoTagHelper.getFirstPromoName(listOf(promo))
                    )
                    viewModel.onClientPromoClosed(promo)
                    dismiss()
                }
            )
        ).show()
    }

    // End region

    // region Style and other functions
    private fun createItemDecoration(): RecyclerView.ItemDecoration {
        // Grouped accounts get their own decoration; this choice is read when the view is created
        // and is not re-evaluated on later states.
        return if (pulsarConfiguration.isAccountGroupingEnabled) {
            SynthesisGroupedAccountItemDecoration(requireContext())
        } else {
            SynthesisAccountItemDecoration(requireContext())
        }
    }

    /**
     * Each state builds fresh item adapters for every row. When isUpdate is true the existing list
     * is updated in place with no animation. Otherwise all items are replaced and the entry
     * animation is scheduled, as on a first load where isUpdate is false.
     */
    private fun updateRows(rows: List<AccountSynthesisRow>, isUpdate: Boolean) {
        if (isUpdate) {
            adapter.updateItems(rows.map(this::getAdapter))
        } else {
            adapter.replaceAllItems(rows.map(this::getAdapter))
            playLayoutAnimation()
        }
    }

    private fun playLayoutAnimation() {
        // The entry animation is skipped whenever grouping is enabled, matching the grouped
        // decoration chosen in createItemDecoration.
        if (pulsarConfiguration.isAccountGroupingEnabled) {
            return
        }
        // The animation is reloaded and set on each full replacement, so every full reload plays
        // it, not only the first.
        binding.accountsRecyclerView.layoutAnimation =
            AnimationUtils.loadLayoutAnimation(
                binding.accountsRecyclerView.context, R.anim.synthesis_account_recycler_view_animation
            )
        // Scheduling makes the animation run on the next layout pass, which is the one that lays
        // out the items that were just replaced.
        binding.accountsRecyclerView.scheduleLayoutAnimation()
    }

    // End region
}
