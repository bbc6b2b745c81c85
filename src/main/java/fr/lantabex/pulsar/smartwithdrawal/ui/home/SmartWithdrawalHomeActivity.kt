/*
 * Hosts the smart withdrawal home screen as the view half of an MVP pair, with the presenter
 * injected by Koin. The presenter drives the screen through renderState, showTabs, openNextScreen
 * and closeFlow. On error, renderState reports to the presenter before it shows a generic message.
 * The tabs come from SmartWithdrawalFragmentPagerAdapter, and each tab is titled by position from
 * SmartWithdrawalViewPagerItemUiModel. A result code of 3 from a launched screen is passed back
 * through onResultReturned.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.home

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.google.android.material.tabs.TabLayoutMediator
import fr.lantabex.pulsar.sdk.ui.ActionOptions
import fr.lantabex.pulsar.sdk.ui.MessageOptions
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.smartwithdrawal.R
import fr.lantabex.pulsar.smartwithdrawal.databinding.SmartwithdrawalHomeActivityBinding
import fr.lantabex.pulsar.smartwithdrawal.ui.controller.startContact
import fr.lantabex.pulsar.smartwithdrawal.ui.controller.startSubscription
import fr.lantabex.pulsar.smartwithdrawal.ui.home.model.SmartWithdrawalViewPagerItemUiModel
import fr.lantabex.pulsar.smartwithdrawal.ui.pager.SmartWithdrawalFragmentPagerAdapter
import org.koin.android.ext.android.inject

internal class SmartWithdrawalHomeActivity :
    MvpActivity<SmartWithdrawalHomeContract.View, SmartWithdrawalHomeContract.Presenter>(),
    SmartWithdrawalHomeContract.View {

    /**
     * The binding is inflated on first access; setContentView in initContent2 triggers that
     * access.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        SmartwithdrawalHomeActivityBinding.inflate(layoutInflater)
    }
    override val presenter: SmartWithdrawalHomeContract.Presenter by inject()

    /**
     * The launcher is registered as a field initializer, so it exists before the activity starts,
     * as the Activity Result API requires. Only result code 3 reaches the presenter, and every
     * other code is ignored.
     */
    private val resultLauncher = registerForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        if (activityResult.resultCode == 3) {
            presenter.onResultReturned()
        }
    }

    private val pagerAdapter = SmartWithdrawalFragmentPagerAdapter(this)

    private fun setupTabs() {
        binding.pager.adapter = pagerAdapter
        // The mediator calls this lambda for each page. The position indexes
        // SmartWithdrawalViewPagerItemUiModel.entries, so the enum needs at least as many entries
        // as the pager has pages.
        TabLayoutMediator(
            binding.smartwithdrawalListTabs,
            binding.pager
        ) { tab, position ->
            tab.text = getString(SmartWithdrawalViewPagerItemUiModel.entries[position].title)
        }.also {
            binding.smartwithdrawalListTabs.visibility = View.VISIBLE
            it.attach()
        }
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(true)
    }

    /**
     * Loading shows the loader with a message, Hide hides it, and Error hides it and then shows an
     * error dialog. Every other ViewState is ignored.
     */
    override fun renderState(state: ViewState) {
        when (state) {
            ViewState.Loading -> binding.loader.showLoadRes(R.string.smartwithdrawal_loading)
            ViewState.Hide -> {
                binding.loader.hide()
            }

            ViewState.Error -> {
                // The presenter hears about the failure first. The message is shown from the
                // lambda passed to hide.
                presenter.onLoadError()
                binding.loader.hide {
                    showGenericMessage(
                        messageOptions = MessageOptions(
                            title = R.string.smartwithdrawal_error_title.fromResources(),
                            message = R.string.smartwithdrawal_error_message.fromResources()
                        ),
                        actionOptions = ActionOptions(
                            primaryActionName = R.string.smartwithdrawal_error_action.fromResources()
                        )
                    )
                }
            }

            else -> Unit
        }
    }

    /**
     * This selects the second page and then notifies its fragment. Index 1 must exist in
     * pagerAdapter.fragments and must implement SubView, or the cast throws.
     */
    fun showSubView() {
        binding.pager.setCurrentItem(1)
        (pagerAdapter.fragments[1] as SmartWithdrawalHomeContract.SubView).onSelected()
    }

    override fun openNextScreen() {
        startSubscription(resultLauncher)
        finish()
    }

    override fun showTabs() {
        setupTabs()
        binding.smartwithdrawalListTabs.visibility = View.VISIBLE
    }

    override fun closeFlow() {
        startContact()
        finish()
    }
}
