/*
 * Shows incentive cards in a pager whose pages come from the view model's state, and turns view
 * model effects into page changes or opening the system app settings. Swiping is disabled, so
 * pages change only through IncentiveOptInSelectItem effects. The fragment acts as the click
 * callback of every page and forwards primary and secondary clicks to the view model; secondary
 * clicks carry the current index and the page count. The menu's finish action ends onboarding, and
 * the opt-in date is saved each time the view is created.
 */
package fr.lantabex.pulsar.login.ui.onboarding.incentiveoptin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.databinding.IncentiveOptInFragmentBinding
import fr.lantabex.pulsar.sdk.ui.controller.PackageHelper
import fr.lantabex.pulsar.sdk.ui.mvi.MviFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.ui.utils.getThemeColor
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment d'incitation affichant les cartes [IncentiveOptIn] dans un ViewPager.
 */
internal class IncentiveOptInFragment : MviFragment(), IncentiveOptInCallback {

    private val binding: IncentiveOptInFragmentBinding by createViewBindingDelegate(IncentiveOptInFragmentBinding::bind)
    private val viewModel: IncentiveOptInViewModel by viewModel()
    /**
     * Menu resource id read by MviFragment.
     */
    override val menuResId: Int? = R.menu.incentive_opt_in_menu

    companion object {
        /**
         * Crée une nouvelle instance de [IncentiveOptInFragment]
         */
        fun newInstance(): IncentiveOptInFragment = IncentiveOptInFragment()
    }

    private fun selectPage(item: IncentiveOptInEffect.IncentiveOptInSelectItem) {
        // Page changes come only from here, because user swiping is turned off in onViewCreated.
        binding.viewPager.currentItem = item.index
    }

    private fun bindPages(models: List<IncentiveOptIn>) {
        // A fresh adapter is built for every emitted state, with this fragment as its pages'
        // callback. The dot indicator is then reattached so it follows the new adapter.
        binding.viewPager.adapter = IncentiveOptInViewPagerAdapter(this, models)
        binding.dotIndicator.attachViewPager(binding.viewPager)
    }

    private fun openAppSettings() {
        val activity = requireActivity()
        PackageHelper.openAppSettings(activity, activity.packageName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Super is called only for its side effects; its return value is ignored and this layout
        // is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.incentive_opt_in_fragment, container, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_finish_onboarding) {
            viewModel.finishOnboarding()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initNavigationBar(binding.toolbar, false)
        // Keeps one page on each side of the current page alive.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.isUserInputEnabled = false
        binding.dotIndicator.setDotColor(requireContext().getThemeColor(R.attr.dotIndicatorColor))
        // Only IncentiveOptInState values rebind the pages; any other state is ignored.
        observeStates(viewModel) { state ->
            if (state is IncentiveOptInState) {
                bindPages(state.pages)
            }
        }
        observeEffects(viewModel) { effect ->
            when (effect) {
                is IncentiveOptInEffect.IncentiveOptInSelectItem -> selectPage(effect)
                IncentiveOptInEffect.IncentiveOptInAppSettings -> openAppSettings()
            }
        }
        // Runs on every onViewCreated, so a recreated view saves the date again.
        viewModel.saveOptInDate()
    }

    override fun onPrimaryClicked() {
        viewModel.onPrimaryClick()
    }

    override fun onSecondaryClicked() {
        // On the last of 3 pages this sends 2 and 3. orZero turns a missing adapter into a count
        // of 0.
        viewModel.onSecondaryClick(binding.viewPager.currentItem, binding.viewPager.adapter?.itemCount.orZero())
    }
}
