/*
 * Shows the insurance hub as a tabbed pager whose pages come from the presenter. The presenter is
 * injected through Koin. When it starts, it builds an InsurancesHubModel and hands it to
 * showCategories, which installs a page adapter and titles each tab from the same category list.
 * The binding is inflated lazily and shared by initContent2 and showCategories. Activities started
 * through the exposed result launcher make the presenter check for a pending error message when
 * they return, which may come back as showErrorDialog.
 */
package fr.lantabex.pulsar.insurancesblue.ui.hub

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.insurancesblue.R
import fr.lantabex.pulsar.insurancesblue.databinding.InsurancesHubActivityBinding
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.ui.utils.selectTab
import fr.lantabex.pulsar.ui.utils.showSingleTextDialog
import org.koin.android.ext.android.inject

internal class InsurancesBlueHubActivity :
    MvpActivity<InsurancesBlueHubContract.View, InsurancesBlueHubContract.Presenter>(),
    InsurancesBlueHubContract.View {

    override val presenter by inject<InsurancesBlueHubContract.Presenter>()

    /**
     * Fixed at true, so isNavigationEnabled always reports true.
     */
    private val toolbarVisible = true

    override fun showErrorDialog(message: String) {
        showSingleTextDialog(this@InsurancesBlueHubActivity, message).show()
    }

    @get:IdRes
    override val containerId: Int get() = R.id.j

    override val isNavigationEnabled: Boolean
        get() = toolbarVisible

    /**
     * Registered as a property initializer, which runs before the activity is started, as the
     * Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSimulationResult(result)
        }

    private fun bindTabTitle(model: InsurancesHubModel, tab: TabLayout.Tab, position: Int) {
        tab.text = getString(
            model.categories[position].title
        )
    }

    /**
     * The result itself is ignored; any return only triggers the presenter's pending-error check.
     */
    private fun onSimulationResult(result: ActivityResult) {
        presenter.consumeErrorMessage()
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true, false)
        presenter.trackContractsTag()
    }

    fun getResultLauncher(): ActivityResultLauncher<Intent> = resultLauncher

    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        InsurancesHubActivityBinding.inflate(layoutInflater)
    }

    override fun showCategories(model: InsurancesHubModel) {
        // Tabs show only with two or more categories; for example, a single CONTRACTS entry gives
        // GONE.
        binding.tabs.visibility = if (model.categories.size > 1) View.VISIBLE else View.GONE
        binding.viewPager.adapter = InsurancesBlueHubAdapter(model.categories, this)
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            bindTabTitle(model, tab, position)
        }.attach()
    }

    override fun handleBackPressed() {
        handleCloseAction()
    }

    /**
     * Index 1 is fixed: with categories [CONTRACTS, SIMULATIONS] it is the simulations page, and
     * both the tab strip and the pager are moved so they agree.
     */
    fun selectSimulationsTabIfNeeded() {
        getNavigationKeyFromIntent().takeIf { it == NavigationKey.INSURANCES_MAIN_SIMULATIONS }
            ?.let {
                binding.tabs.selectTab(1)
                binding.viewPager.currentItem = 1
            }
    }

    companion object
}
