/*
 * Shows a direct-debit screen for one account. It reads the account id from the launching intent,
 * injects a view model built with that id, and renders the view model's states and effects. Each
 * ShowContent state rebuilds the pager with one page per entry, and SelectTab effects move the tab
 * strip. The four result launchers are field initializers, so they are registered during
 * construction, and each passes the returned result back to the view model.
 */
package fr.lantabex.pulsar.directdebit.ui.main

import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitMainActivityBinding
import fr.lantabex.pulsar.sdk.ui.mvi.MviActivity
import fr.lantabex.pulsar.ui.utils.selectTab
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class DirectDebitMainActivity : MviActivity() {

    /**
     * Falls back to an empty string when the intent has no extras or the value is not a String.
     */
    private val accountId: String by lazy {
        intent?.extras?.let { extras ->
            // Typed lookup from API 33 on, untyped lookup before
            if (Build.VERSION.SDK_INT >= 33) {
                extras.getParcelable("EXTRA_ACCOUNT_ID", String::class.java)
            } else {
                extras.get("EXTRA_ACCOUNT_ID") as? String
            }
        } ?: ""
    }
    /**
     * Injection is lazy, so accountId is first read when the view model is first used.
     */
    private val viewModel: DirectDebitMainViewModel by inject {
        parametersOf(accountId)
    }

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        DirectDebitMainActivityBinding.inflate(layoutInflater)
    }

    /**
     * Only a cancelled result calls onCancel; every other result code is ignored.
     */
    val cancelLauncher: ActivityResultLauncher<android.content.Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == RESULT_CANCELED) {
            viewModel.onCancel()
        }
    }
    /**
     * Calls the view model whatever the result code, including a cancel.
     */
    val companyMandateLauncher: ActivityResultLauncher<android.content.Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        viewModel.onCompanyMandateConsentment()
    }
    val coreMandateLauncher: ActivityResultLauncher<android.content.Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        viewModel.onCoreMandateConsentment()
    }
    /**
     * Only RESULT_OK triggers validation; a cancel or any other code is dropped.
     */
    val validationLauncher: ActivityResultLauncher<android.content.Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == RESULT_OK) {
            viewModel.onDirectDebitValidation()
        }
    }

    private fun setupTabs(items: List<DirectDebitViewPagerItem>) {
        // The tab strip is hidden for zero or one page; for example, one entry shows a single page
        // with no tabs.
        binding.directDebitTabs.isVisible = items.size > 1
        binding.viewPager.adapter = DirectDebitTabsAdapter(
            items,
            this
        )
        // Titles come from each item's string resource, matched by pager position.
        TabLayoutMediator(binding.directDebitTabs, binding.viewPager) { tab, position ->
            tab.text = getString(items[position].title)
        }.attach()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(showHome = true)
        observeStates(viewModel) { state ->
            when (state) {
                is DirectDebitMainState.ShowContent -> setupTabs(state.entries)
            }
        }
        // The effect index is a position among the tabs built from the latest entries.
        observeEffects(viewModel) { effect ->
            when (effect) {
                is DirectDebitMainEffect.SelectTab -> binding.directDebitTabs.selectTab(binding.directDebitTabs.getTabAt(effect.index))
            }
        }
        // Called last, once both observers are in place.
        viewModel.start()
    }
}
