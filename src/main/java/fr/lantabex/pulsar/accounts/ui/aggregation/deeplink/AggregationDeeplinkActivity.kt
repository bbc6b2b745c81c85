/*
 * Screen opened from an aggregation deeplink that renders the states emitted by
 * AggregationDeeplinkViewModel. While loading it shows a loader. On success it opens the legal
 * capacity check, aimed at either the aggregation tutorial or the bank list. When too many
 * accounts are already aggregated, it shows a message and an action that opens the aggregation
 * configuration and closes this screen. initContent sets up the layout, and each onResume
 * subscribes to states before starting the view model.
 */
package fr.lantabex.pulsar.accounts.ui.aggregation.deeplink

import android.os.Bundle
import android.view.View
import fr.lantabex.pulsar.accounts.R
import fr.lantabex.pulsar.accounts.databinding.AggregationDeeplinkActivityBinding
import fr.lantabex.pulsar.accounts.ui.controller.AccountNavigationHelper
import fr.lantabex.pulsar.accounts.ui.legalcapacity.LegalCapacityDestination
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class AggregationDeeplinkActivity : MviActivity() {

    private val viewModel : AggregationDeeplinkViewModel by viewModel()
    /**
     * NONE skips the lock that lazy would otherwise take on first access to the binding.
     */
    private val binding: AggregationDeeplinkActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        AggregationDeeplinkActivityBinding.inflate(layoutInflater)
    }

    private fun manageStates() {
        observeStates(viewModel) { state ->
            when (state) {
                AggregationDeeplinkState.Load -> {
                    binding.loader.show()
                }
                is AggregationDeeplinkState.Success -> {
                    // The helper takes no analytics property: getString(R.string.pulsarAccountsPropertyAggregationDeeplink)
                    // is not passed on.
                    AccountNavigationHelper.openCheckLegalCapacity(
                        activity = this,
                        destination = if (state.isOnBoarding) {
                            LegalCapacityDestination.AGGREGATION_TUTORIAL
                        } else {
                            LegalCapacityDestination.AGGREGATION_BANK_LIST
                        }
                    )
                }
                AggregationDeeplinkState.TooMuchAggregatedAccounts -> {
                    // The message and action are made visible only inside the lambda passed to
                    // loader.hide, not before the call.
                    binding.loader.hide {
                        binding.message.visibility = View.VISIBLE
                        binding.action.visibility = View.VISIBLE
                        binding.action.setOnClickListener {
                            AccountNavigationHelper.openAggregationConfiguration(this@AggregationDeeplinkActivity)
                            // finish removes this screen, so going back from the configuration
                            // does not return to this message.
                            finish()
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // States are observed before start is called, so states emitted once the view model starts
        // reach this observer.
        manageStates()
        viewModel.start()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(false, true)
    }
}
