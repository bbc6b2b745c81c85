/*
 * Shows a CardManageFragment in its own activity. onCreate marks the intent to show home
 * navigation, runs the base creation, then sets the inflated binding as content. initContent
 * replaces the frame S1 with a new CardManageFragment, using animator resources a and b.
 */
package fr.lantabex.pulsar.cards.ui.manage

import android.os.Bundle
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.databinding.CardManageActivityBinding
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.FragmentAnimationTransaction
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import kotlin.LazyThreadSafetyMode

class CardManageStandAloneActivity : AbstractActivity() {

    override val containerId: Int = R.id.w4
    override fun initContent(savedInstanceState: Bundle?) {
        replaceFragment(
            frameId = R.id.S1,
            fragment = CardManageFragment(),
            animation =
            FragmentAnimationTransaction(R.animator.a, R.animator.b)
        )
    }

    /**
     * Inflated on first access with no locking, so it must only be read from the main thread.
     */
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) { CardManageActivityBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The extra is written before super.onCreate so that it is already in the intent while the
        // base class creates the activity.
        intent.putExtra("EXTRA_NAVIGATION_SHOW_HOME", true)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
