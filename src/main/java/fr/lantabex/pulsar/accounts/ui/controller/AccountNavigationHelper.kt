/*
 * Builds explicit intents for the accounts screens and starts them from a caller-supplied
 * Activity, so screens do not construct each other's intents themselves. Each method creates an
 * Intent aimed at one target activity, attaches the inputs under fixed string keys, and then
 * launches it in one of four ways: a plain startActivity, an ActivityResultLauncher,
 * startActivityForResultSafely, or startModalActivity. Several launches are followed right away by
 * overridePendingTransition, which only affects the transition just started, so it must stay
 * directly after the start call. No state is held between calls; the extra keys are the only
 * contract with the target screens.
 */
package fr.lantabex.pulsar.accounts.ui.controller

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.domain.usecase.carousel.CarouselSource
import fr.lantabex.pulsar.accounts.domain.usecase.carousel.SearchCarouselSource
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.authentication.AggregationBankAuthenticationActivity
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.choices.AggregationAccountsSelectionActivity
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.existing.AggregationBankExistingActivity
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.list.AggregationBankListActivity
import fr.lantabex.pulsar.accounts.ui.aggregation.bank.search.AggregationBankSearchActivity
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.AggregationConfigurationActivity
import fr.lantabex.pulsar.accounts.ui.aggregation.terms.AggregationTermsActivity
import fr.lantabex.pulsar.accounts.ui.aggregation.tutorial.AggregationTutorialActivity
import fr.lantabex.pulsar.accounts.ui.categorization.modal.CategorizationModalActivity
import fr.lantabex.pulsar.accounts.ui.customtabs.CustomTabsActivity
import fr.lantabex.pulsar.accounts.ui.customtabs.reorder.CustomTabsReorderActivity
import fr.lantabex.pulsar.accounts.ui.incur.CardIncurActivity
import fr.lantabex.pulsar.accounts.ui.legalcapacity.CheckLegalCapacityActivity
import fr.lantabex.pulsar.accounts.ui.legalcapacity.LegalCapacityDestination
import fr.lantabex.pulsar.accounts.ui.location.LocationPreferenceActivity
import fr.lantabex.pulsar.accounts.ui.product.account.AccountDetailsActivity
import fr.lantabex.pulsar.accounts.ui.product.card.CardDetailsActivity
import fr.lantabex.pulsar.accounts.ui.product.card.CardInput
import fr.lantabex.pulsar.accounts.ui.product.cardincur.CardIncurDetailActivity
import fr.lantabex.pulsar.accounts.ui.product.cardincur.CardIncurInput
import fr.lantabex.pulsar.accounts.ui.product.globalcardremittance.GlobalCardRemittanceActivity
import fr.lantabex.pulsar.accounts.ui.product.globalcardremittance.GlobalCardRemittanceInput
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentActivity
import fr.lantabex.pulsar.accounts.ui.product.globaloperation.GlobalCardPaymentInput
import fr.lantabex.pulsar.accounts.ui.product.history.classic.detailoperation.TransactionDetailOperationActivity
import fr.lantabex.pulsar.accounts.ui.product.history.classic.detailoperation.TransactionDetailOperationInput
import fr.lantabex.pulsar.accounts.ui.product.loan.LoanDetailsActivity
import fr.lantabex.pulsar.accounts.ui.product.loan.LoanInput
import fr.lantabex.pulsar.accounts.ui.ribiban.RibIbanActivity
import fr.lantabex.pulsar.accounts.ui.search.SearchTransactionInput
import fr.lantabex.pulsar.accounts.ui.search.advanced.AdvancedSearchActivity
import fr.lantabex.pulsar.accounts.ui.search.classic.SearchTransactionActivity
import fr.lantabex.pulsar.accounts.ui.synthesis.SynthesisActivity
import fr.lantabex.pulsar.accounts.ui.synthesis.account.promo.AccountPromoClientActivity
import fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter.TabInformation
import fr.lantabex.pulsar.accounts.ui.transaction.carousel.account.AccountTransactionsCarouselActivity
import fr.lantabex.pulsar.accounts.ui.transaction.carousel.search.SearchTransactionsCarouselActivity
import fr.lantabex.pulsar.accounts.ui.transaction.comment.CommentEditionActivity
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdk.configuration.isFeatureEnabled
import fr.lantabex.pulsar.sdk.ui.notification.NotificationCenterActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.startActivityForResultSafely
import fr.lantabex.pulsar.sdk.utils.extension.android.startModalActivity

/**
 * Stateless singleton: every method reads only its arguments, so it can be called from any
 * activity on the main thread without setup or ordering between calls.
 */
object AccountNavigationHelper {

    /**
     * Opens the transaction carousel for account transactions, passing the selected id, how many
     * items the caller has already loaded and the total count, plus where the list came from. The
     * same four keys are used by openSearchTransactionsCarousel, so a key rename must be made in
     * both places.
     */
    fun openAccountTransactionsCarousel(
        activity: Activity,
        transactionId: Int,
        alreadyLoadedCount: Int,
        transactionTotalCount: Int,
        source: CarouselSource
    ) {
        val intent = Intent(activity, AccountTransactionsCarouselActivity::class.java).apply {
            putExtra("EXTRA_TRANSACTION_ID", transactionId)
            putExtra("EXTRA_TRANSACTION_TOTAL_COUNT", transactionTotalCount)
            putExtra("EXTRA_TRANSACTION_ALREADY_LOADED_COUNT", alreadyLoadedCount)
            putExtra("EXTRA_CAROUSEL_SOURCE", source)
        }
        activity.startActivity(intent)
        // The same animation resource is used for enter and exit; it must follow startActivity to
        // take effect on this launch.
        activity.overridePendingTransition(R.anim.b, R.anim.b)
    }

    /**
     * Starts the account details screen, optionally with a shared-element transition from the
     * tapped view. When sharedElement is null, options stays null and startActivity receives a
     * null bundle, which is a normal launch with no scene transition.
     */
    fun openAccountDetails(activity: Activity, accountId: String, promo: Promo.Contract?, isOverview: Boolean, sharedElement: View?) {
        val intent = Intent(activity, AccountDetailsActivity::class.java).apply {
            putExtra("EXTRA_ACCOUNT_ID", accountId)
            // The promo is nullable, and a null contract is stored as a null extra rather than
            // left out.
            putExtra("EXTRA_CONTRACT_PROMO", promo)
            putExtra("EXTRA_ACCOUNT_OVERVIEW", isOverview)
        }

        val options = sharedElement?.let {
            // The transition name is built from a string resource formatted with the account id,
            // so each account row gets its own name; the destination view must carry the same name
            // or the shared-element animation will not match.
            val contourName = activity.getString(R.string.z4, accountId)
            ActivityOptions
                .makeSceneTransitionAnimation(activity, it, contourName)
        }

        activity.startActivity(intent, options?.toBundle())
    }

    fun openCardDetails(activity: Activity, cardInput: CardInput) {
        val intent = Intent(activity, CardDetailsActivity::class.java).apply {
            putExtra("EXTRA_CARD_INPUT", cardInput)
        }
        activity.startActivity(intent)
    }

    fun openCardIncurDetail(activity: Activity, cardIncurInput: CardIncurInput) {
        val intent = Intent(activity, CardIncurDetailActivity::class.java).apply {
            putExtra("EXTRA_CARD_INCUR_INPUT", cardIncurInput)
        }
        activity.startActivity(intent)
    }

    /**
     * The parameter is a PFM transaction id but is stored under the generic EXTRA_TRANSACTION_ID
     * key, the same key used by the carousels and the categorization modal.
     */
    fun openCommentEdition(activity: Activity, transactionPfmId: Int) {
        val intent = Intent(activity, CommentEditionActivity::class.java).apply {
            putExtra("EXTRA_TRANSACTION_ID", transactionPfmId)
        }
        activity.startActivity(intent)
    }

    fun openGlobalCardPayment(activity: Activity, globalCardPaymentInput: GlobalCardPaymentInput) {
        val intent = Intent(activity, GlobalCardPaymentActivity::class.java).apply {
            putExtra("EXTRA_GLOBAL_CARD_PAYMENT_INPUT", globalCardPaymentInput)
        }
        activity.startActivity(intent)
    }

    fun openGlobalCardRemittance(activity: Activity, globalCardRemittanceInput: GlobalCardRemittanceInput) {
        val intent = Intent(activity, GlobalCardRemittanceActivity::class.java).apply {
            putExtra("EXTRA_GLOBAL_CARD_REMITTANCE_INPUT", globalCardRemittanceInput)
        }
        activity.startActivity(intent)
    }

    fun openLoanDetails(activity: Activity, loanInput: LoanInput) {
        val intent = Intent(activity, LoanDetailsActivity::class.java).apply {
            putExtra("EXTRA_LOAN_INPUT", loanInput)
        }
        activity.startActivity(intent)
    }

    fun openTransactionDetailOperation(activity: Activity, transactionDetailOperationInput: TransactionDetailOperationInput) {
        val intent = Intent(activity, TransactionDetailOperationActivity::class.java).apply {
            putExtra("EXTRA_TRANSACTION_DETAIL", transactionDetailOperationInput)
        }
        activity.startActivity(intent)
    }

    /**
     * Home is the synthesis screen, so this inherits openSynthesis' task clearing: every activity
     * in the current task is removed.
     */
    fun navigateToHome(activity: Activity) {
        openSynthesis(activity)
    }

    /**
     * Only a successful outcome sets RESULT_OK; otherwise the result is left as previously set,
     * which is RESULT_CANCELED by default, before the activity finishes.
     */
    fun finishWithResult(activity: Activity, isOk: Boolean) {
        if (isOk) activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    /**
     * Extension form, so callers inside an Activity can call it without passing the activity
     * explicitly; the intent is built with this as context.
     */
    fun Activity.openPromoClient(promoClient: Promo.Client) {
        val intent = Intent(this, AccountPromoClientActivity::class.java).apply {
            putExtra("EXTRA_PROMO_CLIENT", promoClient)
        }
        startActivity(intent)
    }

    /**
     * Launches account selection through a result launcher, so the outcome is delivered to the
     * launcher's registered callback instead of onActivityResult. The animation override runs only
     * in update mode; a first-time selection keeps the default transition.
     */
    fun openAggregationAccountsSelection(
        activity: Activity,
        realmUserId: Int,
        launcher: ActivityResultLauncher<Intent>,
        isUpdate: Boolean = false
    ) {
        val intent = Intent(activity, AggregationAccountsSelectionActivity::class.java).apply {
            putExtra("EXTRA_AGGREGATION_BANK_REALM_USER_ID", realmUserId)
            putExtra("EXTRA_AGGREGATION_ADD_ACCOUNT_IS_UPDATE", isUpdate)
        }
        launcher.launch(intent)
        if (isUpdate) activity.overridePendingTransition(R.anim.b, R.anim.b)
    }

    /**
     * Opens bank authentication for a new bank. Here EXTRA_AGGREGATION_ID holds a bank id, while
     * openBankAuthenticationFromSynthesis writes a user PFM reference under the same key; the
     * boolean EXTRA_AGGREGATION_IS_FROM_SYNTHESIS is the only value in the intent that tells the
     * two apart.
     */
    fun openBankAuthentication(
        activity: Activity,
        bankId: Int,
        bankName: String,
        bankIcon: Int?
    ) {
        val intent = Intent(activity, AggregationBankAuthenticationActivity::class.java).apply {
            putExtra("EXTRA_AGGREGATION_ID", bankId)
            putExtra("EXTRA_AGGREGATION_BANK_NAME", bankName)
            // bankIcon is a nullable Int, so Kotlin boxes it and the Serializable overload of
            // putExtra is chosen; a null icon becomes a null extra.
            putExtra("EXTRA_AGGREGATION_BANK_LOGO", bankIcon)
            putExtra("EXTRA_AGGREGATION_IS_FROM_SYNTHESIS", false)
        }
        activity.startActivity(intent)
    }

    /**
     * Synthesis variant of the authentication launch: it marks the intent as coming from
     * synthesis, adds an optional title override and expects a result back.
     */
    fun openBankAuthenticationFromSynthesis(
        activity: Activity,
        userPfmRef: Int,
        bankName: String,
        bankIcon: Int?,
        overrideTitle: String?
    ) {
        val intent = Intent(activity, AggregationBankAuthenticationActivity::class.java).apply {
            putExtra("EXTRA_AGGREGATION_ID", userPfmRef)
            putExtra("EXTRA_AGGREGATION_BANK_NAME", bankName)
            putExtra("EXTRA_AGGREGATION_BANK_LOGO", bankIcon)
            putExtra("EXTRA_AGGREGATION_IS_FROM_SYNTHESIS", true)
            putExtra("EXTRA_AGGREGATION_OVERRIDE_TITLE", overrideTitle)
        }
        // Request code 1120 is what the caller's result handling must match on to recognise the
        // return from this screen.
        activity.startActivityForResultSafely(intent, 1120)
        activity.overridePendingTransition(R.anim.b, R.anim.b)
    }

    fun openAggregationBankList(activity: Activity) {
        val intent = Intent(activity, AggregationBankListActivity::class.java)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.b, R.anim.b)
    }

    fun openAggregationBankSearch(activity: Activity) {
        val intent = Intent(activity, AggregationBankSearchActivity::class.java)
        activity.startActivity(intent)
    }

    /**
     * Opened as a modal with FLAG_ACTIVITY_CLEAR_TOP, so if the configuration activity is already
     * in the task, the activities above it are cleared instead of a second copy being stacked.
     */
    fun openAggregationConfiguration(activity: Activity) {
        val intent = Intent(activity, AggregationConfigurationActivity::class.java)
        activity.startModalActivity(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

    /**
     * Uses the same id, name and logo keys as openBankAuthentication but sets no synthesis flag
     * and no title.
     */
    fun openExistingBank(activity: Activity, bankId: Int, bankName: String, bankIcon: Int?) {
        val intent = Intent(activity, AggregationBankExistingActivity::class.java).apply {
            putExtra("EXTRA_AGGREGATION_ID", bankId)
            putExtra("EXTRA_AGGREGATION_BANK_NAME", bankName)
            putExtra("EXTRA_AGGREGATION_BANK_LOGO", bankIcon)
        }
        activity.startActivity(intent)
    }

    fun openAggregationTutorial(activity: Activity) {
        val intent = Intent(activity, AggregationTutorialActivity::class.java)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.b, R.anim.b)
    }

    fun openCardIncurList(activity: Activity, accountId: String) {
        val intent = Intent(activity, CardIncurActivity::class.java).apply {
            putExtra("EXTRA_ACCOUNT_ID", accountId)
        }
        activity.startActivity(intent)
    }

    /**
     * Opens the legal-capacity check, which forwards to the given destination. All the aggregation
     * extras are written every time, defaults included, so the receiver always finds every key
     * whichever flow started it.
     */
    fun openCheckLegalCapacity(
        activity: Activity,
        destination: LegalCapacityDestination,
        userPfmRef: Int = -1,
        bankName: String = "",
        bankIcon: Int? = null,
        overrideTitle: String? = null,
        isModal: Boolean = true
    ) {
        val intent = Intent(activity, CheckLegalCapacityActivity::class.java).apply {
            // Assigning flags replaces any earlier value. NO_HISTORY keeps this check out of the
            // back stack once the user leaves it, so Back will not return to it.
            flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            putExtra("EXTRA_LEGAL_CAPACITY_DESTINATION", destination)
            putExtra("EXTRA_AGGREGATION_BANK_NAME", bankName)
            putExtra("EXTRA_AGGREGATION_BANK_LOGO", bankIcon)
            putExtra("EXTRA_AGGREGATION_ID", userPfmRef)
            putExtra("EXTRA_AGGREGATION_OVERRIDE_TITLE", overrideTitle)
            // The modal flag is both passed to the screen and used below to pick the launch
            // animation, so both stay consistent.
            putExtra("EXTRA_MODAL_ACTIVITY", isModal)
        }

        activity.startActivity(intent)
        // A modal launch uses a different enter resource from the exit one; a non-modal launch
        // keeps the system default animation.
        if (isModal) activity.overridePendingTransition(R.anim.c, R.anim.b)
    }

    /**
     * With no edited tab the extra is stored as null, which the screen receives for a new-tab
     * flow.
     */
    fun openCustomTabs(activity: Activity, editedTab: TabInformation? = null) {
        val intent = Intent(activity, CustomTabsActivity::class.java).apply {
            putExtra("EXTRA_EDITED_CUSTOM_TAB", editedTab)
        }
        activity.startActivity(intent)
    }

    /**
     * Same modal launch as the configuration screen: CLEAR_TOP plus a null third argument.
     */
    fun openCustomTabsReorder(activity: Activity) {
        activity.startModalActivity(
            intent = Intent(activity, CustomTabsReorderActivity::class.java),
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            null
        )
    }

    fun openLocationPreference(activity: Activity) {
        activity.startModalActivity(
            intent = Intent(activity, LocationPreferenceActivity::class.java),
            Intent.FLAG_ACTIVITY_CLEAR_TOP,
            null
        )
    }

    /**
     * The result comes back through the launcher's callback; the fixed provenance string is the
     * only input the notification center receives from here.
     */
    fun Activity.openNotificationCenter(
        launcher: ActivityResultLauncher<Intent>
    ) {
        val intent = Intent(this, NotificationCenterActivity::class.java).apply {
            putExtra("provenance", "compte")
        }
        launcher.launch(intent)
    }

    /**
     * The transaction id reuses the EXTRA_TRANSACTION_ID key, and the modal is launched with
     * CLEAR_TOP like the other modal screens in this object.
     */
    fun openCategorizationModal(activity: Activity, transactionId: Int) {
        val intent = Intent(activity, CategorizationModalActivity::class.java).apply {
            putExtra("EXTRA_TRANSACTION_ID", transactionId)
        }
        activity.startModalActivity(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

    fun openRibIban(activity: Activity, accountId: String) {
        val intent = Intent(activity, RibIbanActivity::class.java).apply {
            putExtra("EXTRA_ACCOUNT_ID", accountId)
        }
        activity.startModalActivity(intent, Intent.FLAG_ACTIVITY_CLEAR_TOP, null)
    }

    /**
     * The ADVANCED_SEARCH feature flag is checked on every call, so toggling the configuration
     * switches screens at the next search without other changes. Both branches put the input under
     * the same key, so the input type must be readable by both activities.
     */
    fun openSearchTransaction(activity: Activity, searchTransactionInput: SearchTransactionInput, configuration: PulsarConfiguration) {
        if (configuration.isFeatureEnabled(AccountsFeatures.ADVANCED_SEARCH)) {
            val intent = Intent(activity, AdvancedSearchActivity::class.java).apply {
                putExtra("EXTRA_SEARCH_TRANSACTION_INPUT", searchTransactionInput)
            }
            activity.startActivity(intent)
        } else {
            val intent = Intent(activity, SearchTransactionActivity::class.java).apply {
                putExtra("EXTRA_SEARCH_TRANSACTION_INPUT", searchTransactionInput)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Search counterpart of openAccountTransactionsCarousel: same keys and animation, but a
     * search-specific source type and target activity.
     */
    fun openSearchTransactionsCarousel(
        activity: Activity,
        transactionId: Int,
        alreadyLoadedCount: Int,
        transactionTotalCount: Int,
        source: SearchCarouselSource
    ) {
        val intent = Intent(activity, SearchTransactionsCarouselActivity::class.java).apply {
            putExtra("EXTRA_TRANSACTION_ID", transactionId)
            putExtra("EXTRA_TRANSACTION_TOTAL_COUNT", transactionTotalCount)
            putExtra("EXTRA_TRANSACTION_ALREADY_LOADED_COUNT", alreadyLoadedCount)
            putExtra("EXTRA_CAROUSEL_SOURCE", source)
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.b, R.anim.b)
    }

    fun openSynthesis(activity: Activity) {
        val intent = Intent(activity, SynthesisActivity::class.java).apply {
            // CLEAR_TASK only works together with NEW_TASK: the existing task is emptied and
            // synthesis becomes its new root, so Back from synthesis leaves the app instead of
            // returning to the caller.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        activity.startActivity(intent)
    }

    /**
     * Plain launch followed by the shared animation override, as with the bank list and tutorial
     * screens.
     */
    fun openAggregationTerms(activity: Activity) {
        val intent = Intent(activity, AggregationTermsActivity::class.java)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.b, R.anim.b)
    }
}
