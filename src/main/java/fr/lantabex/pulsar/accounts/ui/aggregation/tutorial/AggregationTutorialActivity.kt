/*
 * Hosts the aggregation tutorial overlay full screen. Both the close action and the back button
 * lead to the same close confirmation dialog, whose screen name depends on the page shown.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.tutorial

import android.os.Bundle
import fr.lantabex.pulsar.accounts.ui.aggregation.showAggregationCloseDialog
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment

class AggregationTutorialActivity : AbstractActivity() {

    /**
     * Set in initContent, which must run before handleCloseAction reads it.
     */
    private lateinit var fragment: AggregationTutorialOverlayFragment

    override fun handleCloseAction(): Boolean {
        // Position 0 maps to the first tutorial name, and any other position maps to the second.
        val screenName = if (fragment.currentPosition == 0) {
            "Agregation - tutoriel 1"
        } else {
            "Agregation - tutoriel 2"
        }
        showAggregationCloseDialog(tagManager, screenName)
        return true
    }

    override fun handleBackPressed() {
        handleCloseAction()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initNavigationBar(false, false)

        fragment = AggregationTutorialOverlayFragment.newInstance()
        replaceFragment(android.R.id.content, fragment)
    }
}
