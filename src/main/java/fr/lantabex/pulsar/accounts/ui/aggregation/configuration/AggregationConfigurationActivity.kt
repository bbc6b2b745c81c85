/*
 * Hosts the aggregation configuration flow in one activity: it inflates its layout, puts
 * AggregationConfigurationFragment into containerId and reacts to results from activities it
 * launched. A result matched by isRequest1120Ok finishes this activity with RESULT_OK. A result
 * matched by isRequest1110Ok only invalidates the account cache and keeps the screen open. Back
 * presses pop the fragment back stack until it is empty, then finish.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.configuration

import android.content.Intent
import android.os.Bundle
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.ui.aggregation.configuration.configuration.AggregationConfigurationFragment
import fr.lantabex.pulsar.accounts.ui.controller.AccountIntentHelper
import fr.lantabex.pulsar.comm.cache.CacheManager
import fr.lantabex.pulsar.comm.meniga.cache.invalidateAccountCache
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.finishWithResult
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import org.koin.android.ext.android.inject

/**
 * Hosts the configuration fragments in containerId and starts on
 * AggregationConfigurationFragment.
 */
internal class AggregationConfigurationActivity : AbstractActivity(), FragmentNavigator {

    /**
     * The view that FragmentNavigator.replace targets; it must exist in the layout set in
     * initContent.
     */
    override val containerId = R.id.aggregation_configuration_container
    private val cacheManager: CacheManager by inject()

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_aggregation_configuration)

        replace(fragment = AggregationConfigurationFragment.newInstance())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The checks run in order and only the first match acts; any other result is ignored.
        when {
            AccountIntentHelper.isRequest1120Ok(requestCode, resultCode) -> {
                finishWithResult(RESULT_OK)
            }
            AccountIntentHelper.isRequest1110Ok(requestCode, resultCode) -> {
                cacheManager.invalidateAccountCache()
            }
        }
    }

    override fun handleBackPressed() {
        // With no back stack entries, back closes the activity through finishWithResult with no
        // explicit code; otherwise it removes the top fragment.
        if (supportFragmentManager.backStackEntryCount < 1) {
            finishWithResult()
        } else {
            supportFragmentManager.popBackStack()
        }
    }
}
