/*
 * Runs the card-blocking flow as an MVP activity whose presenter drives it. On first creation the
 * activity reads the entry point, card id and doubt-removal flag from the launch intent, shows a
 * loader and starts the presenter. The presenter then calls the show methods. Each one sets the
 * action-bar title and swaps a single step fragment into one container, with animations chosen by
 * direction. Back goes to presenter.onBack and close goes to presenter.onCancel, while up finishes
 * directly, and finishWithResult ends the flow with a result code.
 */
package fr.lantabex.pulsar.cards.ui.blocking

import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardBlockingActivityBinding
import fr.lantabex.pulsar.cards.domain.model.blocking.BlockingEntryPoint
import fr.lantabex.pulsar.cards.ui.blocking.blocking.confirm.CardBlockingConfirmFragment
import fr.lantabex.pulsar.cards.ui.blocking.blocking.reason.CardBlockingReasonFragment
import fr.lantabex.pulsar.cards.ui.blocking.blocking.result.CardBlockingResultFragment
import fr.lantabex.pulsar.cards.ui.blocking.disclaimer.CardBlockingDisclaimerFragment
import fr.lantabex.pulsar.cards.ui.blocking.disclaimerdigital.CardBlockingDisclaimerDigitalFragment
import fr.lantabex.pulsar.cards.ui.blocking.fraud.CardFraudDeclarationFragment
import fr.lantabex.pulsar.cards.ui.blocking.order.online.CardOrderOnlineFragment
import fr.lantabex.pulsar.cards.ui.blocking.order.phone.CardOrderByPhoneFragment
import fr.lantabex.pulsar.cards.ui.blocking.order.result.CardOrderResultFragment
import fr.lantabex.pulsar.cards.ui.blocking.pricing.CardPricingFragment
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.FragmentAnimationTransaction
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import org.koin.android.ext.android.inject

internal class CardBlockingActivity :
    MvpActivity<CardBlockingContract.View, CardBlockingContract.Presenter>(),
    CardBlockingContract.View {

    /**
     * Inflated on first access and then reused, so the loader shown in initContent and the root
     * set in initContent2 belong to the same view tree; NONE mode does no locking, so it must only
     * be read from one thread.
     */
    private val binding: CardBlockingActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        CardBlockingActivityBinding.inflate(layoutInflater)
    }

    /**
     * Resolved through Koin on first access, so it needs a presenter definition in the Koin graph
     * before initContent runs.
     */
    override val presenter: CardBlockingContract.Presenter by inject()

    override val menuResId = R.menu.a

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        // Only on first creation: after recreation with saved state the presenter is not restarted
        // and the loader is not shown again, so the fragments restored by the FragmentManager stay
        // in place.
        if (savedInstanceState == null) {
            // Only the two known strings are accepted; any other value falls to else and throws,
            // so the activity cannot start without a valid entry point in its intent.
            val blockingEntryPoint = when (CardIntentHelper.getEntryPoint(intent)) {
                "CARD_INTENT_PARAM_BLOCKING_ACTIVE_CARD" -> BlockingEntryPoint.ACTIVE_CARD
                "CARD_INTENT_PARAM_BLOCKING_BLOCKED_CARD" -> BlockingEntryPoint.BLOCKED_CARD
                else -> throw IllegalStateException("Entry point was not specified!")
            }

            // Stays visible while the presenter prepares its first screen, until the presenter
            // hides it through setHiddenCallback.
            binding.cardBlockingLoader.showLoadRes()

            presenter.start(
                cardId = CardIntentHelper.getCardId(intent),
                blockingEntryPoint = blockingEntryPoint,
                isFromDoubtRemoval = CardIntentHelper.isBlockingFromDoubtRemoval(intent)
            )
        }
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false)
    }

    /**
     * isNextScreen picks the forward pair (enter c, exit d) or the backward pair (enter b, exit
     * e), so passing the wrong flag plays the transition in the wrong direction.
     */
    private fun showFragment(fragment: Fragment, isNextScreen: Boolean) {
        val animation = FragmentAnimationTransaction(
            enter = if (isNextScreen) R.anim.c else R.anim.b,
            exit = if (isNextScreen) R.anim.d else R.anim.e
        )
        // Replacing, not adding, keeps one step fragment in container S at a time.
        replaceFragment(R.id.S, fragment, animation)
    }

    /**
     * If there is no support action bar, both calls are skipped and the title stays unchanged; the
     * up arrow is hidden again on every screen change.
     */
    private fun updateTitle(@StringRes resourceId: Int) {
        with(supportActionBar) {
            this?.setTitle(resourceId)
            this?.setDisplayHomeAsUpEnabled(false)
        }
    }

    /**
     * Hides the loader and passes the callback to it, so the presenter's code runs from the
     * loader's hide instead of at once.
     */
    override fun setHiddenCallback(onHiddenCallback: () -> Unit) {
        binding.cardBlockingLoader.hide(onHiddenCallback)
    }

    /**
     * The result is set before finish so that the launching screen receives this code.
     */
    override fun finishWithResult(resultCode: Int) {
        setResult(resultCode)
        finish()
    }

    override fun showDisclaimerScreen(isNextScreen: Boolean) {
        updateTitle(R.string.P)
        showFragment(
            CardBlockingDisclaimerFragment.newInstance(),
            isNextScreen
        )
    }

    /**
     * Unlike the other screens, the title comes from the presenter, not a fixed resource.
     */
    override fun showDisclaimerDigitalScreen(isNextScreen: Boolean, @StringRes disclaimerTitle: Int) {
        updateTitle(disclaimerTitle)
        showFragment(
            CardBlockingDisclaimerDigitalFragment.newInstance(),
            isNextScreen
        )
    }

    override fun showPricingScreen(isNextScreen: Boolean) {
        updateTitle(R.string.P)
        showFragment(
            CardPricingFragment.newInstance(),
            isNextScreen
        )
    }

    /**
     * Builds the same fragment as showPricingScreen; only the title differs (z0 instead of P).
     */
    override fun showPricingAgainScreen(isNextScreen: Boolean) {
        updateTitle(R.string.z0)
        showFragment(
            CardPricingFragment.newInstance(),
            isNextScreen
        )
    }

    override fun showReasonScreen(isNextScreen: Boolean) {
        updateTitle(R.string.P)
        showFragment(
            CardBlockingReasonFragment.newInstance(),
            isNextScreen
        )
    }

    override fun showConfirmScreen(isNextScreen: Boolean) {
        updateTitle(R.string.P)
        showFragment(
            CardBlockingConfirmFragment.newInstance(),
            isNextScreen
        )
    }

    override fun showOrderOnlineScreen(isNextScreen: Boolean) {
        updateTitle(R.string.z0)
        showFragment(
            CardOrderOnlineFragment.create(),
            isNextScreen
        )
    }

    override fun showOrderByPhoneScreen(isNextScreen: Boolean) {
        updateTitle(R.string.z0)
        showFragment(
            CardOrderByPhoneFragment.create(),
            isNextScreen
        )
    }

    override fun showBlockingResultScreen(isNextScreen: Boolean) {
        updateTitle(R.string.P)
        showFragment(
            CardBlockingResultFragment.newInstance(),
            isNextScreen
        )
    }

    override fun showFraudDeclarationScreen(isNextScreen: Boolean) {
        updateTitle(R.string.S)
        showFragment(
            CardFraudDeclarationFragment.newInstance(),
            isNextScreen
        )
    }

    /**
     * This and showOrderProcessResultScreen share CardOrderResultFragment and differ only by the
     * argument string passed to newInstance.
     */
    override fun showBlockingProcessResultScreen(isNextScreen: Boolean) {
        updateTitle(R.string.z0)
        showFragment(
            CardOrderResultFragment.newInstance("PROCESS_BLOCKING"),
            isNextScreen
        )
    }

    override fun showOrderProcessResultScreen(isNextScreen: Boolean) {
        updateTitle(R.string.z0)
        showFragment(
            CardOrderResultFragment.newInstance("PROCESS_ORDER"),
            isNextScreen
        )
    }

    /**
     * Cancel is reported to the presenter; the activity does not finish or set a result itself
     * here.
     */
    override fun handleCloseAction(): Boolean {
        presenter.onCancel()
        return false
    }

    /**
     * Back is routed to onBack, so the presenter decides the next step instead of the system
     * popping the screen.
     */
    override fun handleBackPressed() {
        presenter.onBack()
    }

    /**
     * Up bypasses the presenter and sets no result, so the caller gets RESULT_CANCELED unless
     * finishWithResult set a code earlier.
     */
    override fun handleUpAction(): Boolean {
        finish()
        return true
    }
}
