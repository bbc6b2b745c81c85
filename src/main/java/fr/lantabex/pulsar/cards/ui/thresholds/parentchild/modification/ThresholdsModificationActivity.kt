/*
 * Runs a card's threshold-modification flow inside one frame, R.id.R1. initContent rebuilds a
 * ThresholdsCardModification from the launching intent through CardIntentHelper, and on a fresh
 * launch it puts the selection fragment in that frame. The injected presenter calls showResult,
 * which swaps in the result fragment for the same card id. showNotification swaps in the
 * notification fragment instead. The R.id.E1 menu item finishes the activity with a result code
 * that depends on which fragment is in the frame at that moment.
 */
package fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.ThresholdsModificationActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.cards.ui.model.card.ModificationLimitProfile
import fr.lantabex.pulsar.cards.ui.model.thresholds.ThresholdsCardModification
import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.notification.ThresholdsModificationNotificationFragment
import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.result.ThresholdsModificationResultFragment
import fr.lantabex.pulsar.cards.ui.thresholds.parentchild.modification.selection.ThresholdsModificationSelectionFragment
import fr.lantabex.pulsar.sdk.domain.model.amount.Amount
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragmentWithAnimations
import org.koin.android.ext.android.inject

internal class ThresholdsModificationActivity :
    MvpActivity<ThresholdsModificationContract.View, ThresholdsModificationContract.Presenter>(),
    ThresholdsModificationContract.View {

    override val presenter: ThresholdsModificationContract.Presenter by inject()
    override val menuResId: Int = R.menu.a

    /**
     * Inflated on first access, which is setContentView in initContent2; every use is on the main
     * thread, so no locking is needed.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ThresholdsModificationActivityBinding.inflate(layoutInflater)
    }

    /**
     * This is rebuilt from the intent on every initContent, including after recreation, so it is
     * never saved in the Bundle. showResult reads cardId from it, so it must be set before a
     * result arrives or the lateinit access throws.
     */
    private lateinit var cardModification: ThresholdsCardModification

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        with(CardIntentHelper) {
            cardModification = ThresholdsCardModification(
                cardId = getCardId(intent),
                permanentCode = getPermanentCode(intent),
                paymentAmount = Amount(getPaymentAmount(intent).toDouble()).formatted(),
                withdrawalAmount = Amount(getWithdrawalAmount(intent).toDouble()).formatted(),
                hasDerogatoryThresholds = isPermanentDerogatoryThresholds(intent)
            )
            // This runs only on a first launch. After recreation the fragment manager restores
            // whatever fragment was showing, and adding the selection fragment again would cover a
            // result or notification screen that is already displayed.
            if (savedInstanceState == null) {
                replaceFragment(
                    frameId = R.id.R1,
                    fragment = ThresholdsModificationSelectionFragment.newInstance(
                        thresholdCardModification = cardModification,
                        isCompanionCard = isCompanion(intent)
                    )
                )
            }
        }
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false)
        binding.toolbar.title = getString(R.string.u4)
    }

    /**
     * Only the card id and the new profile go to the result fragment, not the whole
     * cardModification, and the swap is animated.
     */
    override fun showResult(newPermanentProfile: ModificationLimitProfile) {
        replaceFragmentWithAnimations(
            frameId = R.id.R1,
            fragment = ThresholdsModificationResultFragment.newInstance(
                cardId = cardModification.cardId,
                newPermanentProfile = newPermanentProfile
            )
        )
    }

    /**
     * The toolbar is hidden before the swap so the notification shows without the title bar.
     * Nothing in this class makes it visible again.
     */
    fun showNotification() {
        binding.toolbar.visibility = View.GONE
        replaceFragmentWithAnimations(
            frameId = R.id.R1,
            fragment = ThresholdsModificationNotificationFragment.newInstance()
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.E1) {
            // Closing returns the result screen's code when it is displayed
            val fragment = supportFragmentManager.findFragmentById(R.id.R1)
            // For example, when the selection or notification fragment is in R.id.R1, the safe
            // cast gives null and the activity finishes with 0. A
            // ThresholdsModificationResultFragment passes its own resultCode instead.
            val resultCode = (fragment as? ThresholdsModificationResultFragment)?.resultCode ?: 0
            finishWithResult(resultCode)
            true
        } else {
            // Any other item id goes to the base class, and its return value is passed back
            // unchanged.
            super.onOptionsItemSelected(item)
        }
    }
}
