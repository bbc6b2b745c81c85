/*
 * Hosts the MobPay flow in a single fragment container and lets the presenter drive navigation. On
 * first creation, the intent's entry point picks a MobPayEntryPoint, and the presenter starts with
 * it and the card parameters. The presenter then calls a showXScreen(forward) method, which sets
 * the toolbar title and swaps the fragment with direction-matched animations. Back and up presses
 * are reported to the presenter, which decides whether to step back or let the activity finish.
 * finishWithResult ends the flow with a result code derived from success.
 */
package fr.lantabex.pulsar.cards.ui.mobpay

import android.os.Bundle
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.cards.ui.mobpay.eula.MobPayEulaFragment
import fr.lantabex.pulsar.cards.ui.mobpay.onboarding.MobPayOnboardingFragment
import fr.lantabex.pulsar.cards.ui.mobpay.phone.change.MobPayPhoneChangeFragment
import fr.lantabex.pulsar.cards.ui.mobpay.phone.confirmation.MobPayPhoneConfirmationFragment
import fr.lantabex.pulsar.cards.ui.mobpay.selection.MobPaySelectionFragment
import fr.lantabex.pulsar.cards.ui.mobpay.success.MobPaySuccessFragment
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import org.koin.android.ext.android.inject
import unnamed.CardIntentHelper
import unnamed.CardsAnims
import unnamed.CardsIds
import unnamed.CardsLayouts
import unnamed.CardsStrings
import unnamed.CardsTitleRes
import unnamed.MobPayContract
import unnamed.MobPayEntryPoint
import unnamed.MobPayPresenter

/**
 * MobPay activity serves as a host for all MobPay-related screens.
 */
class MobPayActivity :
    MvpActivity<MobPayContract.MobPayView, MobPayPresenter>(),
    MobPayContract.MobPayView {
    override fun initView(savedInstanceState: Bundle?) {
        initNavigationBar(false)
    }

    override val presenter: MobPayPresenter by inject()

    override val titleResId: Int = CardsTitleRes.mobpay

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        setContentView(CardsLayouts.activity_mobpay)

        // The presenter is started only on a fresh launch. After recreation the FragmentManager
        // restores the current fragment, and start is not repeated.
        if (savedInstanceState == null) {
            // Only the two known strings are accepted. Any other value, or a missing one, throws
            // IllegalStateException before the presenter starts.
            val entryType = when (CardIntentHelper.entryPoint(intent)) {
                "CARD_INTENT_PARAM_ENROLLED_CARD" ->
                    MobPayEntryPoint.ALREADY_ENROLLED

                "CARD_INTENT_PARAM_NOT_ENROLLED_CARD" ->
                    MobPayEntryPoint.NOT_ENROLLED

                else ->
                    throw IllegalStateException("Entry point was not specified!")
            }
            presenter.start(CardIntentHelper.cardParams(intent), entryType)
        }
    }

    override fun showPhoneChangeScreen(forward: Boolean) {
        setToolbarTitle(CardsStrings.mobpay_phone_change_title)
        showFragment(MobPayPhoneChangeFragment.newInstance(), forward)
    }

    override fun showOnboardingScreen(forward: Boolean) {
        setToolbarTitle(CardsStrings.mobpay_title)
        showFragment(MobPayOnboardingFragment.newInstance(), forward)
    }

    override fun showEulaScreen(forward: Boolean) {
        setToolbarTitle(CardsStrings.mobpay_title)
        showFragment(MobPayEulaFragment.newInstance(), forward)
    }

    override fun showSuccessScreen(forward: Boolean) {
        setToolbarTitle(CardsStrings.mobpay_success_title)
        showFragment(MobPaySuccessFragment.newInstance(), forward)
    }

    override fun showSelectionScreen(forward: Boolean) {
        setToolbarTitle(CardsStrings.mobpay_selection_title)
        showFragment(MobPaySelectionFragment.newInstance(), forward)
    }

    override fun showPhoneConfirmationScreen(forward: Boolean) {
        setToolbarTitle(CardsStrings.mobpay_phone_confirmation_title)
        showFragment(MobPayPhoneConfirmationFragment.newInstance(), forward)
    }

    override fun finishWithResult(success: Boolean) {
        // CardIntentHelper maps the boolean to the result code that the calling screen receives.
        setResult(CardIntentHelper.resultCode(success))
        finish()
    }

    /**
     * The presenter is first told that back was requested, then asked to move to the previous
     * step.
     */
    override fun onBackPressed() {
        presenter.onBackRequested()
        presenter.goBack()
    }

    /**
     * Up navigation notifies the presenter the same way as back, but the base class decides the
     * actual navigation.
     */
    override fun handleUpNavigation(): Boolean {
        presenter.onBackRequested()
        return super.handleUpNavigation()
    }

    /**
     * When the presenter has a previous step, this goes through onBackPressed; otherwise the
     * activity finishes. Both branches return true, so the event is always consumed here.
     */
    override fun handleBackPress(): Boolean = if (presenter.canGoBack()) {
        onBackPressed()
        true
    } else {
        finish()
        true
    }

    /**
     * A forward move uses the forward enter and exit pair, and a backward move uses the backward
     * pair. This keeps the slide direction consistent with the flow.
     */
    private fun showFragment(fragment: Fragment, forward: Boolean) {
        replaceFragment(
            CardsIds.mobpay_fragment_container,
            fragment,
            if (forward) CardsAnims.forward_enter else CardsAnims.backward_enter,
            if (forward) CardsAnims.forward_exit else CardsAnims.backward_exit
        )
    }

    private fun setToolbarTitle(titleRes: Int) {
        // If there is no support action bar, the title is silently left unset.
        supportActionBar?.title = getString(titleRes)
    }
}
