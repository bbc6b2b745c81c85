/*
 * Web view fragment that adds an options menu whose labels come from the WebViewConfig stored in
 * its arguments. onCreateOptionsMenu inflates the menu, titles the L item with label 0, keeps the
 * d2 item and notifies the presenter. updateMenuItems, the View contract callback, then shows d2
 * with label 1. Selecting d2 navigates to SECURPASS_HOME.
 */
package fr.lantabex.pulsar.login.ui.onboarding

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.os.bundleOf
import androidx.core.view.MenuItemCompat
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.sdk.ui.navigation.NavigationKey
import fr.lantabex.pulsar.sdk.ui.webview.GenericWebViewFragment
import fr.lantabex.pulsar.sdk.ui.webview.WebViewConfig
import org.koin.android.ext.android.inject

class DpwForProtectedUsersWebViewFragment : GenericWebViewFragment(), DpwForProtectedUsersWebviewContract.View {

    override fun shouldShowOptionsMenu(): Boolean =
        true

    override val menuResId: Int? = null

    /**
     * Set in onCreateOptionsMenu. While it is null, updateMenuItems changes nothing.
     */
    private var helpMenuItem: MenuItem? = null

    /**
     * The menu labels sent in the web view configuration.
     */
    @Suppress("DEPRECATION")
    private val menuOptionsText: List<String>?
        get() = arguments?.getParcelable<WebViewConfig>("WEB_VIEW_CONFIG_PARCELABLE_KEY")?.menuOptionsText

    override val presenter: DpwForProtectedUsersWebviewContract.Presenter by inject()

    override fun updateMenuItems() {
        // Index 1 is the d2 label. If the list is absent or shorter than two, d2 keeps its
        // inflated visibility and title.
        menuOptionsText?.getOrNull(1)?.let {
            helpMenuItem?.isVisible = true
            helpMenuItem?.title = it
            helpMenuItem?.let { item -> MenuItemCompat.setContentDescription(item, it) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.a, menu)
        super.onCreateOptionsMenu(menu, inflater)
        // Index 0 becomes both title and content description of L; without it, the inflated title
        // stays.
        menuOptionsText?.getOrNull(0)?.let {
            menu.findItem(R.id.L).run {
                title = it
                MenuItemCompat.setContentDescription(this, it)
            }
        }
        helpMenuItem = menu.findItem(R.id.d2)
        // Called last so that helpMenuItem is already set when the presenter reacts.
        presenter.onMenuCreated()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.d2 -> {
                navigateToSecurpassHome()
                // Returns false after navigating, so the selection is reported as not consumed.
                false
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun navigateToSecurpassHome() {
        pulsarConfiguration.navigateTo(requireActivity(), NavigationKey.SECURPASS_HOME)
    }

    companion object {
        /**
         * The config key here must match the one menuOptionsText reads back.
         */
        fun newInstance(webViewConfig: WebViewConfig?, postParams: String?): DpwForProtectedUsersWebViewFragment {

            val fragment = DpwForProtectedUsersWebViewFragment()

            val args = bundleOf(
                "WEB_VIEW_CONFIG_PARCELABLE_KEY" to webViewConfig,
                "WEB_VIEW_POST_PARAMS_KEY" to postParams
            )

            fragment.arguments = args
            return fragment
        }
    }
}
