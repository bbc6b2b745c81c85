/*
 * Shows the details of one account. It reads the account id and an overview flag from the intent
 * extras and builds a view model from them. It renders each emitted state as header information, a
 * balance and a set of tabs, and reacts to close and feedback effects. The screen enters and
 * returns through a shared-element container transform, and the status bar alpha is animated
 * during both. Loading starts when the enter transition ends, and after that every resume reloads.
 * Each tab type is mapped to its own fragment inside a ViewPager2.
 */
package fr.lantabex.pulsar.accounts.ui.product.account

import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.transition.Transition
import android.view.View
import android.view.Window
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.transition.platform.MaterialContainerTransform
import com.google.android.material.transition.platform.MaterialContainerTransformSharedElementCallback
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AccountDetailsActivityBinding
import fr.lantabex.pulsar.accounts.domain.usecase.TransactionFilterUseCase
import fr.lantabex.pulsar.accounts.ui.model.HeaderBalance
import fr.lantabex.pulsar.accounts.ui.model.setBalanceText
import fr.lantabex.pulsar.accounts.ui.product.account.actions.AccountActionsFragment
import fr.lantabex.pulsar.accounts.ui.product.account.specifications.AccountSpecificationsFragment
import fr.lantabex.pulsar.accounts.ui.product.currency.TransactionCurrencyFragment
import fr.lantabex.pulsar.accounts.ui.product.history.augmented.TransactionHistoryFragment
import fr.lantabex.pulsar.accounts.ui.product.history.augmented.TransactionsHistoryInput
import fr.lantabex.pulsar.accounts.ui.product.history.classic.TransactionHistoryClassicFragment
import fr.lantabex.pulsar.accounts.ui.product.upcoming.TransactionUpcomingFragment
import fr.lantabex.pulsar.accountssdk.ui.utils.showFeedbackDialog
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmount
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmountColor
import fr.lantabex.pulsar.comm.extension.kotlin.mapIf
import fr.lantabex.pulsar.promo.ui.model.Promo
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.withAlpha
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.utils.getThemeColor
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * View displaying an unique account
 *
 */
class AccountDetailsActivity : MviActivity() {

    /**
     * Created without synchronization and first used by setContentView in onCreate. Every other
     * use in this class is a UI callback.
     */
    private val binding: AccountDetailsActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        AccountDetailsActivityBinding.inflate(layoutInflater)
    }

    /**
     * Read lazily. On API 33 and above it uses the typed getParcelable, and on older versions the
     * untyped get with a safe cast. A missing or non-String extra throws on first access, which
     * happens in setupTransitions during onCreate.
     */
    private val accountId: String by lazy {
        val extras = intent?.extras
        val value = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable("EXTRA_ACCOUNT_ID", String::class.java)
        } else {
            extras.get("EXTRA_ACCOUNT_ID") as? String
        }
        value ?: throw IllegalStateException("Missing intent parameter for key: EXTRA_ACCOUNT_ID")
    }

    /**
     * Falls back to false when there are no extras or the value is not a Boolean. javaObjectType
     * asks for the boxed Boolean class, which a Bundle value is.
     */
    private val accountOverview: Boolean by lazy {
        val extras = intent?.extras
        val value = if (extras == null) {
            null
        } else if (Build.VERSION.SDK_INT >= 33) {
            extras.getParcelable("EXTRA_ACCOUNT_OVERVIEW", Boolean::class.javaObjectType)
        } else {
            extras.get("EXTRA_ACCOUNT_OVERVIEW") as? Boolean
        }
        value ?: false
    }
    /**
     * The id and the flag are passed to the view model's factory in this order.
     */
    private val viewModel: AccountDetailsViewModel by viewModel { parametersOf(accountId, accountOverview) }


    @AttrRes
    private val statusBarColorAttr: Int = android.R.attr.statusBarColor

    /**
     * Stays false until the enter transition ends. After that, every onResume calls load again, so
     * coming back to this screen refreshes it.
     */
    private var needsRefresh = false

    /**
     * Holds the last tab list that was rendered. It is null before the first state, so the first
     * list always builds the pager.
     */
    private var currentTabTypes: List<AccountTabType>? = null

    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * When the transition ends, the first load is triggered and resume reloads are switched on.
     * When it starts, the status bar fades in over the same 400 ms as enterTransition.
     */
    private val enterTransitionListener = object : Transition.TransitionListener {
        override fun onTransitionEnd(transition: Transition) {
            needsRefresh = true
            viewModel.load()
        }

        override fun onTransitionStart(transition: Transition) {
            animateStatusBar(false, 400)
        }

        override fun onTransitionCancel(transition: Transition) = Unit

        override fun onTransitionPause(transition: Transition) = Unit

        override fun onTransitionResume(transition: Transition) = Unit
    }

    /**
     * Morphs the whole content view. Its 400 ms duration matches the status bar fade started by
     * its listener.
     */
    private val enterTransition = MaterialContainerTransform().apply {
        addTarget(android.R.id.content)
        duration = 400.toLong()
        addListener(enterTransitionListener)
    }

    private val returnTransitionListener = object : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition) {
            animateStatusBar(true, 300)
        }

        override fun onTransitionCancel(transition: Transition) = Unit

        override fun onTransitionEnd(transition: Transition) = Unit

        override fun onTransitionPause(transition: Transition) = Unit

        override fun onTransitionResume(transition: Transition) = Unit
    }

    /**
     * Used when going back. Its 300 ms duration matches the status bar fade-out started by
     * returnTransitionListener.
     */
    private val returnTransition = MaterialContainerTransform().apply {
        addTarget(android.R.id.content)
        duration = 300.toLong()
        addListener(returnTransitionListener)
    }

    private fun closeScreen() {
        // Reset the transaction filters before leaving
        get<TransactionFilterUseCase>().resetFilter()
        // Calls the superclass directly, because the override below only forwards to the view
        // model and would never leave the screen.
        super.handleBackPressed()
    }

    /**
     * Counts from 0 to 255 over the given duration and turns each frame into a status bar alpha.
     */
    private fun animateStatusBar(reverse: Boolean, duration: Long) {
        ValueAnimator.ofInt(0, 255).setDuration(duration)
            .apply {
                addUpdateListener { updateStatusBarAlpha(reverse, it) }
            }
            .start()
    }

    private fun updateStatusBarAlpha(reverse: Boolean, it: ValueAnimator) {
        val value = it.animatedValue as Int
        // When reverse is set, the alpha runs backwards. For example, an animated value of 64
        // gives 191, so the bar fades out instead of in.
        val alpha = value.mapIf(reverse) { 255 - it }
        @ColorInt
        val color = getThemeColor(statusBarColorAttr).withAlpha(alpha)
        window.statusBarColor = color
    }

    private fun setupTransitions() {
        // This must run before any content is added to the window, which is why onCreate calls
        // this method before super.onCreate.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        // The transition name is built from a string resource formatted with accountId, so each
        // account gets its own name.
        ViewCompat.setTransitionName(
            findViewById<View>(android.R.id.content)!!,
            getString(R.string.account_details_transition_name, accountId)
        )
        // Installs the Material callback for the container transform before the enter and return
        // transitions are set.
        setEnterSharedElementCallback(MaterialContainerTransformSharedElementCallback())
        window.sharedElementEnterTransition = enterTransition
        window.sharedElementReturnTransition = returnTransition
    }

    private fun renderInformation(information: AccountInformation) {
        binding.balanceLabel.text = information.label.resolveString(this)
        binding.ibanValue.text = information.bankAndAccountNumber.resolveString(this)
        binding.ibanLabel.text = information.balanceDate.resolveString(this)
        binding.typeLabel.text = information.ownerName
        // An empty owner makes the owner label INVISIBLE, so its space is kept. The optional rows
        // below use GONE instead.
        binding.ownerLabel.visibility = if (information.ownerName.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding.upcomingLabel.visibility = if (information.upcomingMessage != null) View.VISIBLE else View.GONE
        // upcomingMessage is a string resource id. The label text is only replaced when it is
        // non-null.
        information.upcomingMessage?.let { binding.upcomingLabel.text = getString(it) }
        // setAmount is called even when the value may be null. Only the label visibility is
        // toggled here.
        binding.upcomingAmount.setAmount(information.upcomingAmount)
        binding.encoursLabel.visibility = if (information.outstandingAmount != null) View.VISIBLE else View.GONE
        binding.encoursCarte.setAmount(information.outstandingAmount)
        binding.overdraftLabel.visibility = if (information.authorizedOverdraft == null) View.GONE else View.VISIBLE
        binding.overdraftAmount.setAmount(information.authorizedOverdraft)
    }

    /**
     * A null balance hides the amount and starts the shimmer. Otherwise the amount is only filled
     * and shown once the shimmer stop callback runs.
     */
    private fun renderBalance(balance: HeaderBalance?) = binding.apply {
        // The shimmer container is shown in both branches.
        amountShimmering.visibility = View.VISIBLE
        if (balance == null) {
            amount.visibility = View.GONE
            amountShimmering.startShimmer()
        } else {
            // Filling, colouring and showing the amount are deferred to the callback given to
            // stop.
            amountShimmering.stop {
                binding.amount.setBalanceText(balance)
                binding.amount.setAmountColor(balance.amount.colorAttr)
                binding.amount.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A new adapter and mediator are built only when the tabs change. The tab strip is hidden when
     * there are zero or one tabs.
     */
    private fun renderTabs(tabTypes: List<AccountTabType>) {
        // The check uses list equality. When a state is re-emitted with equal tabs, the existing
        // adapter and mediator are left untouched.
        if (tabTypes == currentTabTypes) return
        currentTabTypes = tabTypes
        // The old mediator is detached before the adapter is replaced, so it stops syncing the tab
        // strip to the previous pager.
        tabLayoutMediator?.detach()
        binding.pager.adapter = ViewPagerAdapter(this, tabTypes)
        // For example, a list of one tab hides the strip, and a list of two shows it.
        binding.tabLayout.visibility = if (tabTypes.size <= 1) View.GONE else View.VISIBLE

        // Each tab's title is the string resource stored in its AccountTabType at that position.
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = getString(tabTypes[position].title)
        }.also { it.attach() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Transitions are configured before super.onCreate and setContentView, because window
        // features have to be requested before content exists.
        setupTransitions()

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initNavigationBar(true, false)
    }

    override fun onResume() {
        super.onResume()
        // Resumes before the enter transition ends do not load. The first load comes from that
        // transition's listener.
        if (needsRefresh) viewModel.load()
    }

    /**
     * After the first stop, the enter transition no longer calls back into this activity. Later
     * returns do not reload through the listener.
     */
    override fun onStop() {
        super.onStop()
        enterTransition.removeListener(enterTransitionListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The return listener is kept until destroy, so it still animates the status bar during
        // the return transition that follows onStop.
        returnTransition.removeListener(returnTransitionListener)
    }

    override fun handleBackPressed() {
        // Back presses only notify the view model. Leaving happens when it emits the Close effect,
        // which calls closeScreen.
        viewModel.onBackPressed()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        observeStates(viewModel) { state ->
            if (state is AccountDetailsState) {
                renderInformation(state.information)
                renderBalance(state.balance)
                renderTabs(state.tabs)
            }
        }
        observeEffects(viewModel) { effect ->
            when (effect) {
                is AccountDetailEffect.Close -> closeScreen()
                is AccountDetailEffect.ShowFeedback -> showFeedbackDialog(this, pulsarConfiguration, effect.url) { closeScreen() }
            }
        }
    }

    /**
     * Declared inner so that fragments can be built from the activity's accountId and intent.
     */
    inner class ViewPagerAdapter(
        activity: FragmentActivity,
        private val tabTypes: List<AccountTabType>
    ) : FragmentStateAdapter(activity) {

        override fun getItemCount(): Int = tabTypes.size

        override fun createFragment(position: Int): Fragment {
            // Objects are matched by equality and the other tab types by their class. The when has
            // to cover every AccountTabType because it returns a value.
            return when (val tabType = tabTypes[position]) {
                AccountTabType.TransactionUpcoming -> TransactionUpcomingFragment.newInstance(accountId)
                is AccountTabType.TransactionHistory -> {
                    // A null accountPfmId becomes an empty string before it reaches the history
                    // input.
                    val pfmInput = TransactionsHistoryInput.Account(
                        tabType.accountPfmId.orEmpty(),
                        tabType.isPro,
                        tabType.isAggregated,
                        tabType.tagArguments
                    )
                    TransactionHistoryFragment.newInstance(
                        pfmInput,
                        tabType.isPfmSynchronized,
                        if (Build.VERSION.SDK_INT >= 33) {
                            // The promo extra is read again each time a fragment is created. It is
                            // null when the extra is missing or is not a Promo.Contract.
                            intent.getParcelableExtra("EXTRA_CONTRACT_PROMO", Promo.Contract::class.java)
                        } else {
                            intent.getParcelableExtra<Parcelable>("EXTRA_CONTRACT_PROMO") as? Promo.Contract
                        }
                    )
                }
                is AccountTabType.TransactionHistoryLight -> TransactionHistoryClassicFragment.newInstance(
                    tabType.accountCoreId,
                    if (Build.VERSION.SDK_INT >= 33) {
                        intent.getParcelableExtra("EXTRA_CONTRACT_PROMO", Promo.Contract::class.java)
                    } else {
                        intent.getParcelableExtra<Parcelable>("EXTRA_CONTRACT_PROMO") as? Promo.Contract
                    }
                )
                is AccountTabType.TransactionCurrency -> TransactionCurrencyFragment.newInstance(
                    tabType.accountId,
                    tabType.entityCode
                )
                // The Details tab uses the activity's accountId rather than any data from the tab.
                AccountTabType.Details -> AccountSpecificationsFragment.newInstance(accountId)
                is AccountTabType.Manage -> AccountActionsFragment.newInstance(tabType.accountActionsInput)
            }
        }
    }

    /**
     * Declared without members.
     */
    companion object
}
