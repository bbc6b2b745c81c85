/*
 * Shows one card's details by reading the card input from the launching intent, handing it to a
 * presenter obtained from Koin, and letting that presenter call back into showCardInformation and
 * showTabs to fill the header and the pager. The pager's adapter builds a transaction history page
 * and, when listed, a card management page, both driven by the same card input. Leaving with back
 * clears the shared transaction filter before the base back handling runs.
 */
package fr.lantabex.pulsar.accounts.ui.product.card

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.CardDetailsActivityBinding
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionFilterUseCase
import fr.lantabex.pulsar.accounts.ui.product.history.augmented.TransactionHistoryFragment
import fr.lantabex.pulsar.accounts.ui.product.history.augmented.TransactionsHistoryInput
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmountColor
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * Activity for details card.
 */
class CardDetailsActivity :
    MvpActivity<CardDetailsContract.View, CardDetailsContract.Presenter>(),
    CardDetailsContract.View {

    private val binding: CardDetailsActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        CardDetailsActivityBinding.inflate(layoutInflater)
    }

    // Card input read from the launching intent's extras; missing input is an error.
    @Suppress("DEPRECATION")
    private val cardInputLazy: CardInput by lazy {
        // From Android 13 (TIRAMISU) the typed getParcelable is used. Older versions read the
        // untyped value and cast it, so an extra of another type also yields null. Like an absent
        // extra or a null intent, that ends in error(), which throws an IllegalStateException.
        intent?.extras?.let { extras ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                extras.getParcelable("EXTRA_CARD_INPUT", CardInput::class.java)
            } else {
                extras.get("EXTRA_CARD_INPUT") as? CardInput
            }
        } ?: error("Missing intent parameter for key: EXTRA_CARD_INPUT")
    }

    /**
     * Resolved from Koin with the card input as its parameter, so the first access also reads the
     * intent extra and fails the same way if it is missing.
     */
    private val presenterLazy: CardDetailsContract.Presenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get { parametersOf(cardInputLazy) }
    }

    /*------------------------
     * Lifecycle methods
     *------------------------*/

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true, false)
    }

    override val presenter: CardDetailsContract.Presenter get() = presenterLazy

    /*------------------------
     * View methods
     *------------------------*/

    override fun showCardInformation(information: CardInformation) {
        binding.run {
            thirdText.text = information.cardLabel.resolveString(this@CardDetailsActivity)
            secondText.text = information.bankAndCardNumber.resolveString(this@CardDetailsActivity)
            // The amount and incur views are only ever switched to VISIBLE here and are never
            // hidden, so when a field is null the view keeps the visibility it already had.
            information.amount?.let { coloredAmount ->
                amount.visibility = View.VISIBLE
                incurMessage.visibility = View.VISIBLE
                amount.text = coloredAmount.value.resolveString(this@CardDetailsActivity)
                amount.setAmountColor(coloredAmount.colorAttr)
            }

            ownerName.text = information.cardOwner
            // INVISIBLE rather than GONE keeps the owner row's space when there is no owner.
            ownerName.visibility = if (information.cardOwner == null) View.INVISIBLE else View.VISIBLE

            // currentIncur and nextIncur are date and amount pairs destructured here; the
            // presenter only sets nextIncur when currentIncur is also set.
            information.currentIncur?.let { (date, amount) ->
                currentIncurDate.visibility = View.VISIBLE
                currentIncurValue.visibility = View.VISIBLE

                currentIncurDate.text = date.resolveString(this@CardDetailsActivity)
                currentIncurValue.text = amount.formatted()
            }
            information.nextIncur?.let { (date, amount) ->
                nextIncurDate.visibility = View.VISIBLE
                nextIncurValue.visibility = View.VISIBLE
                nextIncurDate.text = date.resolveString(this@CardDetailsActivity)
                nextIncurValue.text = amount.formatted()
            }
        }
    }

    override fun showTabs(details: List<CardDetailsViewPagerItem>) {
        with(binding) {
            pager.adapter = ViewPagerAdapter(this@CardDetailsActivity, details)
            // With zero or one page the tab strip is hidden; for example, a list holding only
            // TRANSACTIONS shows the history page without tabs.
            tabs.visibility = if (details.size <= 1) View.GONE else View.VISIBLE

            // The mediator takes each tab's text from the title resource of the item at the same
            // position, so the order of details is also the order of tabs and pages.
            TabLayoutMediator(tabs, pager) { tab: TabLayout.Tab, position: Int ->
                tab.text = getString(details[position].title)
            }.attach()

        }
    }

    override fun showError(throwable: Throwable) {
        showGenericError(throwable)
    }

    override fun handleBackPressed() {
        // Clears the filter held by TransactionFilterUseCase, fetched from Koin at this point,
        // before the inherited back handling runs.
        get<TransactionFilterUseCase>().resetFilter()
        super.handleBackPressed()
    }

    /*------------------------
     * Inner classes
     *------------------------*/

    inner class ViewPagerAdapter(
        activity: FragmentActivity,
        private val items: List<CardDetailsViewPagerItem>,
    ) : FragmentStateAdapter(activity) {
        override fun getItemCount() = items.size

        @Suppress("IMPLICIT_CAST_TO_ANY")
        override fun createFragment(position: Int): Fragment {
            // The when covers every CardDetailsViewPagerItem value, so adding a value needs a
            // branch here; the adapter is an inner class so it can read the activity's card input.
            return when (items[position]) {

                CardDetailsViewPagerItem.TRANSACTIONS -> {
                    // A null cardPfmId is passed on as an empty id; the history page also gets one
                    // tag argument and the flag true.
                    TransactionHistoryFragment.newInstance(
                        TransactionsHistoryInput.Card(
                            pfmId = cardInputLazy.cardPfmId ?: "",
                            tagArguments = listOf(
                                "custom.typeDeCompte" to getString(R.string.s0),
                            ),
                        ),
                        true,
                    )
                }
                // Card management is keyed by cardId rather than the pfm id, and gets the same
                // string resource that the history page uses as its tag value.
                CardDetailsViewPagerItem.MANAGE_CARD ->
                    CardWrapperFragment.newInstance(
                        cardInputLazy.cardId,
                        getString(R.string.s0),
                    )
            }
        }
    }
}
