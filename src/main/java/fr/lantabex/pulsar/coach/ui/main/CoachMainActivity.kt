/*
 * Coach main screen that lists menu entries chosen by its presenter and opens the matching coach
 * screen when one is tapped. The presenter comes from Koin, and the binding is inflated when
 * content is initialised. showMenu maps each MenuEntry to a navigation action wrapped in an item
 * adapter. One boolean intent extra, re-read on each access and false when absent, switches the
 * container id, the navigation bar setup, the navigation flag and the visibility of one menu item.
 */
package fr.lantabex.pulsar.coach.ui.main

import android.os.Bundle
import android.view.Menu
import androidx.annotation.MenuRes
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.coach.databinding.CoachMainActivityBinding
import fr.lantabex.pulsar.coach.ui.controller.CoachIntentHelper
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToCoachBalance
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToCoachNotifications
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToCoachSubscriptions
import fr.lantabex.pulsar.sdk.ui.controller.navigation.navigateToCoachTopCategories
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.GenericRecyclerViewAdapter
import org.koin.android.ext.android.inject

internal class CoachMainActivity :
    MvpActivity<CoachMainContract.View, CoachMainContract.Presenter>(),
    CoachMainContract.View {

    @MenuRes
    override val menuResId: Int? = R.menu.a

    private val mainPresenter by inject<CoachMainContract.Presenter>()
    private val binding by lazy(LazyThreadSafetyMode.NONE) { CoachMainActivityBinding.inflate(layoutInflater) }

    private val isDisplayHomeRequested: Boolean
        get() = intent.getBooleanExtra(CoachIntentHelper.COACH_MAIN_DISPLAY_HOME_INTENT_EXTRA_TAG, false)

    override val presenter: CoachMainContract.Presenter get() = mainPresenter

    /**
     * When home display is requested this is d0, otherwise e0.
     */
    override val containerId: Int get() = if (isDisplayHomeRequested) R.id.d0 else R.id.e0

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        initNavigationBar(isDisplayHomeRequested, true)
    }

    override fun showMenu(entries: List<MenuEntry>) {
        // The when is used as a value with no else, so a new MenuEntry value will not compile
        // until it gets an action here.
        val items = entries.map { entry ->
            val action: () -> Unit = when (entry) {
                MenuEntry.TOP_CATEGORIES -> {{ navigateToCoachTopCategories() }}
                MenuEntry.BALANCE -> {{ navigateToCoachBalance() }}
                MenuEntry.SUBSCRIPTIONS -> {{ navigateToCoachSubscriptions() }}
                MenuEntry.NOTIFICATIONS -> {{ navigateToCoachNotifications() }}
            }
            MainMenuItemAdapter(entry, action)
        }
        binding.itemsList.adapter = GenericRecyclerViewAdapter<MainMenuItemAdapter>(items)
    }

    override val isNavigationEnabled: Boolean get() = isDisplayHomeRequested

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Item E is hidden when home display is requested and shown otherwise. Returning true lets
        // the menu be displayed.
        menu.findItem(R.id.E).isVisible = !isDisplayHomeRequested
        return true
    }

    /**
     * Back presses go through the same close handling as the close action.
     */
    override fun handleBackPressed() {
        handleCloseAction()
    }
}
