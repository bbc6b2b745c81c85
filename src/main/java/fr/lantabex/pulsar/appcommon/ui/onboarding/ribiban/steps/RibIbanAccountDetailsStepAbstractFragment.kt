/*
 * Shows a mock account details screen with fixed sample data inside a tutorial frame and draws a
 * highlight overlay over it. onViewCreated attaches the separately inflated content layout to the
 * frame. It then calls setupTabs, which fills the pager, tabs and header, wires the arrow click
 * and hands over to the subclass through onSetupComplete. Last, it schedules the subclass's
 * dismiss runnable. The shared handler and viewHighlighter are cancelled both in onStop and in
 * dismissTutorial, and only dismissTutorial also finishes the injected tutorial.
 */
package fr.lantabex.pulsar.appcommon.ui.onboarding.ribiban.steps

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.accounts.databinding.AccountDetailsActivityBinding
import fr.lantabex.pulsar.accounts.ui.model.amountToHeaderBalance
import fr.lantabex.pulsar.accounts.ui.model.setBalanceText
import fr.lantabex.pulsar.accounts.ui.product.account.AccountTabType
import fr.lantabex.pulsar.accounts.ui.product.account.actions.AccountActionsInput
import fr.lantabex.pulsar.accountssdk.utils.extension.setAmount
import fr.lantabex.pulsar.appcommon.R
import fr.lantabex.pulsar.appcommon.databinding.CommonContentTutorialFragmentBinding
import fr.lantabex.pulsar.appcommon.ui.onboarding.common.ViewHighlighterDelegate
import fr.lantabex.pulsar.appcommon.ui.onboarding.ribiban.RibIbanApplicationTutorial
import fr.lantabex.pulsar.appcommon.ui.onboarding.upcomingoperations.MockTransactionsHistoryFragment
import fr.lantabex.pulsar.comm.meniga.AccountFamilyType
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.AbstractFragment
import fr.lantabex.pulsar.sdk.ui.amount.toColoredAmount
import fr.lantabex.pulsar.sdk.ui.comingsoon.ComingSoonFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.android.getStatusBarHeight
import org.koin.android.ext.android.inject
import org.koin.core.component.KoinComponent

abstract class RibIbanAccountDetailsStepAbstractFragment :
    AbstractFragment(R.layout.common_content_tutorial_fragment) {

    /**
     * Lazy on the fragment rather than the view, so the same content tree is kept and reused when
     * the fragment's view is recreated.
     */
    protected val contentBinding by lazy {
        AccountDetailsActivityBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Bound to the fragment's own root view, which comes from common_content_tutorial_fragment.
     */
    protected val binding by createViewBindingDelegate(CommonContentTutorialFragmentBinding::bind)

    protected val tutorial: RibIbanApplicationTutorial by inject()

    private val highlightMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.small_margin).toFloat()
    }
    private val highlightRadius by lazy {
        resources.getDimensionPixelSize(R.dimen.highlight_radius).toFloat()
    }
    /**
     * Null if the fragment has no activity when first read, and that null is passed as-is to
     * ViewHighlighterDelegate.
     */
    private val topOffset by lazy { activity?.getStatusBarHeight() }

    /**
     * Tied to the main looper, so the dismiss runnable runs on the UI thread.
     */
    private var handler = Handler(Looper.getMainLooper())
    abstract fun getDelayMillis(): Long
    /**
     * removeCallbacks matches by instance, so each call must return the same Runnable, or the
     * posted one is never removed.
     */
    abstract fun getDismissRunnable(): Runnable


    /**
     * The adapter and configureTab both index this list, so its order is the tab order.
     */
    protected var tabs: List<AccountTabType> = emptyList()
        private set

    /**
     * The callback puts each highlighter the delegate produces into the arrow overlay's view.
     */
    protected val viewHighlighter: ViewHighlighterDelegate by lazy {
        ViewHighlighterDelegate(
            highlightMargin = highlightMargin,
            highlightRadius = highlightRadius,
            topOffset = topOffset,
        ) {
            binding.arrowOverlay.overlay.highlighter = it
        }
    }

    /**
     * Fixed sample input used only by the Manage tab.
     */
    private val accountActionsInput = AccountActionsInput(
        accountId = "id",
        accountCoreId = "entityCode-id",
        accountPfmId = "pfmId",
        familyType = AccountFamilyType.COMPTE_COURANT,
        tagArguments = listOf("typeDeCompte" to "familyname")
    )

    private fun setupTabs() {
        tabs = listOf(
            AccountTabType.TransactionHistoryLight(accountCoreId = ""),
            AccountTabType.TransactionUpcoming,
            AccountTabType.Details,
            AccountTabType.Manage(accountActionsInput)
        )
        val tabsAdapter = AccountDetailsTabsAdapter(
            entries = tabs,
            fragment = this
        )
        contentBinding.pager.adapter = tabsAdapter
        contentBinding.tabLayout.apply {
            visibility = View.VISIBLE
        }
        // Attached after the pager has its adapter, since TabLayoutMediator.attach throws when the
        // pager has none; it then calls configureTab for positions 0 to 3.
        TabLayoutMediator(
            contentBinding.tabLayout,
            contentBinding.pager,
            ::configureTab
        ).attach()

        populateHeaderAndUpcoming()

        binding.arrowOverlay.arrowImage.setOnClickListener {
            dismissTutorial()
        }

        // Runs last, so subclasses can rely on tabs, header and the arrow listener already being
        // in place.
        onSetupComplete()
    }

    abstract fun onSetupComplete()

    private fun populateHeaderAndUpcoming() {
        contentBinding.apply {
            balanceLabel.text = "Compte courant 1"
            ibanValue.text = "N° 00001"
            // If amountToHeaderBalance returns null, the amount view keeps its current text.
            Amount(200.0).amountToHeaderBalance(
                colorAttr = R.attr.amountUnavailableBalanceColor
            )?.let {
                amount.setBalanceText(it)
            }
            upcomingLabel.visibility = View.VISIBLE
            upcomingAmount.setAmount(Amount(10.0).toColoredAmount())
        }
    }

    /**
     * The position maps straight into tabs, so position 2 resolves to Details and gets that tab's
     * title resource.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val tabLabel = tabs[position]
        tab.text = getString(tabLabel.title)
    }

    class AccountDetailsTabsAdapter(
        private val entries: List<AccountTabType>,
        fragment: Fragment,
    ) :
        FragmentStateAdapter(fragment), KoinComponent {

        override fun getItemCount(): Int = entries.size

        override fun createFragment(position: Int): Fragment {
            // Only two of the four types get mocks, so TransactionUpcoming and Details, at
            // positions 1 and 2, show ComingSoonFragment.
            return when (entries[position]) {
                is AccountTabType.TransactionHistoryLight ->
                    MockTransactionsHistoryFragment()

                is AccountTabType.Manage -> {
                    MockAccountDetailsManageFragment()

                }

                else -> ComingSoonFragment()
            }
        }
    }

    /**
     * Every dismiss request ends the tutorial, so this always returns true.
     */
    override fun isDismissible(): Boolean {
        dismissTutorial()
        return true
    }

    /**
     * Cancels the animation and the pending auto-dismiss before finishing, so the runnable cannot
     * run after the tutorial ends.
     */
    protected fun dismissTutorial() {
        viewHighlighter.cancelAnimation()
        handler.removeCallbacks(getDismissRunnable())
        tutorial.finish()
    }

    /**
     * Stops the animation and auto-dismiss without finishing the tutorial, and the delay is only
     * posted again if onViewCreated runs again.
     */
    override fun onStop() {
        super.onStop()
        viewHighlighter.cancelAnimation()
        handler.removeCallbacks(getDismissRunnable())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The content layout is inflated without a parent, so it is attached here before setupTabs
        // wires its pager and header. A recreated view first detaches it from the previous frame.
        (contentBinding.root.parent as? ViewGroup)?.removeView(contentBinding.root)
        binding.contentFrame.addView(contentBinding.root)

        setupTabs()
        // Schedules the subclass's auto-dismiss after getDelayMillis(). Both onStop and dismissTutorial
        // remove it, so it cannot fire after either.
        handler.postDelayed(getDismissRunnable(), getDelayMillis())
    }

}
