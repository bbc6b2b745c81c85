/*
 * Hosts the card management screen. onCreate inflates the view binding and sets its root as the
 * content view. initContent puts a CardManageFragment into frame R.id.S1 with a custom enter and
 * exit animation. The fragment is set up from flags that CardIntentHelper reads out of the
 * launching intent and from the intent's navigation key. containerId and sessionFrame override
 * values declared by AbstractActivity.
 */
package fr.lantabex.pulsar.cards.ui.manage

import android.os.Bundle
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageActivityBinding
import fr.lantabex.pulsar.cards.ui.controller.CardIntentHelper
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.ui.SessionFrameName
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.utils.extension.android.FragmentAnimationTransaction
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment

internal class CardManageActivity: AbstractActivity() {
    override val containerId = R.id.w4
    val backNavigationEnabled = true
    override val sessionFrame = SessionFrameName.CARD

    /**
     * Lazy without locking; the binding is first read in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        CardManageActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        with(binding) {
            setContentView(root)
        }
    }

    /**
     * The navigation key is read twice and compared with two values. CARDS_THRESHOLDS sets
     * needCardThresholds and CARDS_MANAGE_ECB sets needECBRediraction. Since one key can match
     * only one value, at most one of the two flags is true, and any other key leaves both false.
     * cardId may be null when the intent holds none.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        replaceFragment(
            frameId = R.id.S1,
            fragment = CardManageFragment.newInstance(
                cardId = CardIntentHelper.getCardIdOrNull(intent),
                isFromCardMenu = CardIntentHelper.isFromMenu(intent),
                needCardThresholds = getNavigationKeyFromIntent() == NavigationKey.CARDS_THRESHOLDS,
                needToInvalidate = CardIntentHelper.isInvalidateNeeded(intent),
                forceNavBar = CardIntentHelper.isForceNavBar(intent),
                isEcard = CardIntentHelper.isEcard(intent),
                needECBRediraction = getNavigationKeyFromIntent() == NavigationKey.CARDS_MANAGE_ECB
            ),
            animation = FragmentAnimationTransaction(
                enter = R.animator.a,
                exit = R.animator.b
            )
        )
    }
}
