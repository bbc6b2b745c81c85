/*
 * Shows the quick balance settings screen from its layout and turns on the navigation bar once the
 * content is set.
 */
package fr.lantabex.pulsar.login.ui.quickbalance

import android.os.Bundle
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.ui.AbstractActivity

/**
 * Quick balance settings activity.
 */
class QuickBalanceActivity : AbstractActivity() {

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_quick_balance)

        initNavigationBar(true)
    }
}
