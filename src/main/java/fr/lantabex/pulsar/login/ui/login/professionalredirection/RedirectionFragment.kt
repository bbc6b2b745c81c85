/*
 * Shows a screen pointing users to a separate professional app whose name and package come from
 * string resources. On view creation it checks whether that package has a launch intent and sets
 * the title, description and button for either opening or installing it. An empty package name
 * shows an unavailable message instead, with a button that only closes the login activity. The
 * open-or-install button launches the app or opens its store page through the injected
 * StoreProvider, then finishes the host activity.
 */
package fr.lantabex.pulsar.login.ui.login.professionalredirection

import android.os.Bundle
import fr.lantabex.pulsar.login.R
import fr.lantabex.pulsar.login.ui.login.LoginActivity
import fr.lantabex.pulsar.sdk.platform.StoreProvider
import fr.lantabex.pulsar.sdk.ui.MvpFragment
import fr.lantabex.pulsar.sdk.ui.utils.delegate.createViewBindingDelegate
import fr.lantabex.pulsar.login.databinding.LoginRedirectionProFragmentBinding
import fr.lantabex.pulsar.ui.utils.animateCardElevation
import org.koin.android.ext.android.inject

internal class RedirectionFragment :
    MvpFragment<RedirectionContract.View, RedirectionContract.Presenter>(R.layout.login_redirection_pro_fragment),
    RedirectionContract.View {

    override val presenter: RedirectionContract.Presenter by inject()
    private val storeProvider by inject<StoreProvider>()

    private val binding by createViewBindingDelegate(LoginRedirectionProFragmentBinding::bind)

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appName = getString(R.string.login_redirection_pro_app_name)
        val packageName = getString(R.string.login_redirection_pro_app_package)

        binding.apply {
            card.animateCardElevation(scrollView)
            // An empty package string means no app to redirect to, so the install/open path is
            // skipped entirely.
            if (packageName.isEmpty()) {
                descriptionText.text = getString(R.string.login_redirection_pro_description_unavailable)
                titleText.text = getString(R.string.login_redirection_pro_title_unavailable)
                button.setText(R.string.action_close)
                button.setOnClickListener { close() }
            } else {
                // Treats the app as installed when the package manager returns a launch intent for
                // it.
                val isInstalled = requireContext().packageManager.getLaunchIntentForPackage(packageName) != null
                descriptionText.text = getString(
                    if (isInstalled) R.string.login_redirection_pro_description_open
                    else R.string.login_redirection_pro_description_install
                )
                // The title resource is formatted with appName.
                titleText.text = getString(
                    if (isInstalled) R.string.login_redirection_pro_title_open
                    else R.string.login_redirection_pro_title_install,
                    appName
                )
                button.setText(if (isInstalled) R.string.action_open else R.string.login_redirection_pro_button_install)
                button.setOnClickListener { launchOrInstallApp() }
            }
        }
    }

    /**
     * Does nothing if the host activity is not a LoginActivity.
     */
    private fun close() {
        (activity as? LoginActivity)?.finishView()
    }

    // Opens the professional app if installed, otherwise its store page, then closes this activity
    private fun launchOrInstallApp() {
        // Reads the package and launch intent again at click time, so an app installed after the
        // screen appeared is opened rather than sent to the store.
        requireActivity().run {
            val packageName = getString(R.string.login_redirection_pro_app_package)
            packageManager.getLaunchIntentForPackage(packageName)?.also {
                startActivity(it)
            } ?: storeProvider.openStorePage(this, packageName)
            // Runs on both branches, closing the activity after launching the app or the store.
            finish()
        }
    }

    companion object {
        fun newInstance() = RedirectionFragment()
    }
}
