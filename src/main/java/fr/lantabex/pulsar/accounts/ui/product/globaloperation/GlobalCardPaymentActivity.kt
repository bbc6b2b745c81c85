/*
 * Shows one global card payment: a header with the card, amount, date and owner, and a tabbed
 * pager of detail pages. The launch input comes from the intent extras and is handed to the
 * presenter injected through Koin. The presenter can then drive the screen through the View
 * methods: showInformation fills the header, showDetails builds the tabs and pages, and showError
 * shows a generic error. Going back also resets the transaction filter.
 */
package fr.lantabex.pulsar.accounts.ui.product.globaloperation

import android.os.Build
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.GlobalOperationActivityBinding
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionFilterUseCase
import fr.lantabex.pulsar.accounts.ui.model.setBalanceText
import fr.lantabex.pulsar.accounts.ui.product.card.CardWrapperFragment
import fr.lantabex.pulsar.accounts.ui.product.history.augmented.TransactionHistoryFragment
import fr.lantabex.pulsar.accounts.ui.product.history.augmented.TransactionsHistoryInput
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmountColor
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class GlobalCardPaymentActivity :
    MvpActivity<GlobalCardPaymentContract.View, GlobalCardPaymentContract.Presenter>(),
    GlobalCardPaymentContract.View {

    /**
     * Created on first access with no lock, so it must only be touched from the main thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        GlobalOperationActivityBinding.inflate(layoutInflater)
    }

    /**
     * Throws IllegalStateException when the extras are missing, the key is absent or the value has
     * another type. It is evaluated the first time the presenter is resolved.
     */
    private val input by lazy {
        val key = "EXTRA_GLOBAL_CARD_PAYMENT_INPUT"
        val extras = intent?.extras
        val value = when {
            extras == null -> null
            // The typed getParcelable overload only exists from API 33
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable(key, GlobalCardPaymentInput::class.java)
            else -> @Suppress("DEPRECATION") extras.get(key) as? GlobalCardPaymentInput
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: $key")
    }

    /**
     * Resolving the presenter forces the input, so a bad launch intent fails at this point.
     */
    override val presenter by inject<GlobalCardPaymentContract.Presenter> {
        parametersOf(input)
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true, false)
    }

    override fun showInformation(information: GlobalCardPaymentInformation) {
        binding.run {
            detailText.text = information.cardLabel.resolveString(this@GlobalCardPaymentActivity)
            labelText.text =
                information.bankAndCardNumber.resolveString(this@GlobalCardPaymentActivity)
            amount.setBalanceText(information.amount)
            amount.setAmountColor(information.amount.amount.colorAttr)
            // With no date the summary text is set to null and shows nothing.
            summaryText.text = information.date?.let { getString(R.string.global_card_payment_date, it) }
            ownerName.text = information.cardOwner
            // isInvisible hides the owner but keeps its space in the layout, unlike isGone.
            ownerName.isInvisible = information.cardOwner == null
        }
    }

    override fun showDetails(details: List<GlobalCardPaymentViewPagerItem>) {
        binding.viewPager.adapter = ViewPagerAdapter(this, details)
        // The tab strip is hidden for zero or one page; for example, a list with only TRANSACTIONS
        // shows a single page without tabs.
        binding.tabLayout.isGone = details.size <= 1
        // Tab position i is titled from details[i], the same list the adapter uses, so titles stay
        // in step with pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = getString(details[position].title)
        }.attach()
    }

    override fun handleBackPressed() {
        // The filter is cleared before the default back handling so that leaving does not keep
        // this screen's filter.
        get<TransactionFilterUseCase>().resetFilter()
        super.handleBackPressed()
    }

    override fun showError(throwable: Throwable) {
        showGenericError(throwable)
    }

    /**
     * Inner so that it can read the activity's input and call getString.
     */
    inner class ViewPagerAdapter(
        activity: FragmentActivity,
        itemTransactions: List<GlobalCardPaymentViewPagerItem>
    ) : FragmentStateAdapter(activity) {

        private val items = itemTransactions

        override fun getItemCount() = items.size

        /**
         * The when covers both item types, and each maps to one fragment tagged with the same
         * account-type string.
         */
        override fun createFragment(position: Int): Fragment = when (items[position]) {
            GlobalCardPaymentViewPagerItem.TRANSACTIONS -> TransactionHistoryFragment.newInstance(
                transactionsHistoryInput = TransactionsHistoryInput.GlobalCardPayment(
                    accountPfmId = input.accountPfmId,
                    cardId = input.panId,
                    instructionId = input.instructionId,
                    tagArguments = listOf(
                        "custom.typeDeCompte" to getString(R.string.global_card_payment_account_type),
                    )
                ),
                isPfmSynchronized = true,
            )

            // Card management for the same card id that the transactions page filters on.
            GlobalCardPaymentViewPagerItem.MANAGE_CARD -> CardWrapperFragment.newInstance(
                cardId = input.panId,
                tagCustomValue = getString(R.string.global_card_payment_account_type)
            )
        }
    }
}
