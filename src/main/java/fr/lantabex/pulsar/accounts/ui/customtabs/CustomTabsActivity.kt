/*
 * Hosts the custom tab creation flow. When content is set up, it reads an optional edited tab from
 * the launching intent, passes it to the presenter and shows the creation fragment in the window's
 * content view. Back and close actions either pop the fragment back stack or ask for confirmation
 * before finishing. The navigation methods all forward to FragmentNavigator's default
 * implementations.
 */
package fr.lantabex.pulsar.accounts.ui.customtabs

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import fr.lantabex.pulsar.accounts.ui.customtabs.creation.CustomTabsCreationFragment
import fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter.TabInformation
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewType
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.FragmentAnimationTransaction
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.navigation.FragmentNavigator
import fr.lantabex.pulsar.ui.utils.DialogButtons
import fr.lantabex.pulsar.ui.utils.showAntagonistResDialog
import org.koin.android.ext.android.inject

class CustomTabsActivity : MvpActivity<CustomTabsContract.View, CustomTabsContract.Presenter>(),
    CustomTabsContract.View, FragmentNavigator {

    override val presenter: CustomTabsContract.Presenter by inject()

    /**
     * android.R.id.content is the window's root content view, so fragments cover the whole screen
     * with no inflated layout.
     */
    private val contentContainerId = android.R.id.content

    override val containerId: Int get() {
        return contentContainerId
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        // On API 33 and later the type-safe getParcelableExtra is used. Older releases use the
        // deprecated untyped form, where the safe cast yields null if the extra is missing or is
        // not a TabInformation.
        val extraTab: TabInformation? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "EXTRA_EDITED_CUSTOM_TAB",
                    TabInformation::class.java
                )
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(
                    "EXTRA_EDITED_CUSTOM_TAB"
                ) as? TabInformation
            }
        // This runs before the creation fragment is added; a null tab makes the presenter reset
        // the use case instead of loading one.
        presenter.saveTab(extraTab)
        // No extra gives flags (false, false), a CUSTOM tab gives (true, true), and a tab of any
        // other type gives (true, false).
        replaceFragment(
            containerId,
            CustomTabsCreationFragment.newInstance(
                extraTab != null,
                extraTab?.type == ViewType.CUSTOM
            )
        )
    }

    /**
     * Each navigation override forwards to the FragmentNavigator default through an explicit super
     * qualifier, adding no behaviour of its own.
     */
    override fun remove(fragment: Fragment, enterAnim: Int?, exitAnim: Int?) {
        super<FragmentNavigator>.remove(fragment, enterAnim, exitAnim)
    }

    override fun replaceWithDefaultAnimations(fragment: Fragment) {
        super<FragmentNavigator>.replaceWithDefaultAnimations(fragment)
    }

    override fun replace(
        fragment: Fragment,
        transaction: FragmentAnimationTransaction?,
        addToBackStack: Boolean,
        commitNow: Boolean
    ) {
        super<FragmentNavigator>.replace(fragment, transaction, addToBackStack, commitNow)
    }

    override fun add(
        fragment: Fragment,
        transaction: FragmentAnimationTransaction?,
        addToBackStack: Boolean,
        commitNow: Boolean
    ) {
        super<FragmentNavigator>.add(fragment, transaction, addToBackStack, commitNow)
    }

    override fun modal(fragment: Fragment, addToBackStack: Boolean, commitNow: Boolean) {
        super<FragmentNavigator>.modal(fragment, addToBackStack, commitNow)
    }

    /**
     * Reports the close as handled while the activity stays open; it only finishes if the dialog's
     * left button is chosen.
     */
    override fun handleCloseAction(): Boolean {
        showCloseDialog()
        return true
    }

    /**
     * With an empty back stack, going back would leave the flow, so confirmation is asked;
     * otherwise only the top fragment is popped.
     */
    override fun handleBackPressed() {
        if (supportFragmentManager.backStackEntryCount < 1) {
            showCloseDialog()
        } else {
            supportFragmentManager.popBackStack()
        }
    }

    /**
     * The left button finishes the activity and then dismisses the dialog. The right button gets
     * no action here, and the dialog has no title.
     */
    private fun showCloseDialog() {
        showAntagonistResDialog(
            context = this,
            title = null,
            message = fr.lantabex.pulsar.accounts.R.string.M2,
            buttons = DialogButtons.Antagonist(
                leftTitle = getString(fr.lantabex.pulsar.accounts.R.string.X6),
                leftAction = { finish(); dismiss() },
                rightTitle = getString(fr.lantabex.pulsar.accounts.R.string.V6)
            )
        ).show()
    }
}
