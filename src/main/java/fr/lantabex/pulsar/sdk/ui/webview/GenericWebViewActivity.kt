/*
 * Hosts a GenericWebViewFragment set up from a bundle extra in the launching intent, which carries
 * the WebViewConfig parcelable, optional POST parameters and an authenticated flag. initContent
 * builds the fragment through the overridable createFragment and keeps a reference to it, so back
 * presses go to the page history first. Results are RESULT_OK from finishWithSuccess and
 * RESULT_CANCELED from the close action.
 */
package fr.lantabex.pulsar.sdk.ui.webview

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.urbanairship.automation.InAppAutomation
import fr.lantabex.pulsar.sdk.R
import fr.lantabex.pulsar.sdk.ui.AbstractActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.replaceFragment
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orTrue
import kotlin.Lazy

/**
 * Activity to use in order to create a dedicated activity to display your page in a webview
 */
open class GenericWebViewActivity : AbstractActivity(), GenericWebViewCallbackContract {

    private var fragment: GenericWebViewFragment? = null

    /**
     * Evaluated once, on first access. The menu is used only when the config's type has
     * isShowClose true; a missing config or type gives null, meaning no menu.
     */
    private val menuResLazy: Lazy<Int?> = lazy {
        R.menu.menu_web_view.takeIf {
            webViewConfig?.type?.isShowClose.orFalse()
        }
    }

    protected fun getPostParams(): String? {
        return intent?.getBundleExtra(WEB_VIEW_CONFIG_BUNDLE_EXTRA_KEY)
            ?.getString(WEB_VIEW_POST_PARAMS_KEY)
    }

    /**
     * Read from the intent on every access and never cached. On API 33 and later the typed
     * getParcelable is used; on older versions the safe cast gives null for a value of the wrong
     * type.
     */
    protected open val webViewConfig: WebViewConfig? get() {
        return intent?.getBundleExtra(WEB_VIEW_CONFIG_BUNDLE_EXTRA_KEY)?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(WEB_VIEW_CONFIG_PARCELABLE_KEY, WebViewConfig::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(WEB_VIEW_CONFIG_PARCELABLE_KEY) as? WebViewConfig
            }
        }
    }

    open fun createFragment(
        config: WebViewConfig?,
        postParams: String?
    ): GenericWebViewFragment = GenericWebViewFragment.newInstance(config, postParams)

    protected fun setFragment(newFragment: GenericWebViewFragment?) {
        fragment = newFragment
    }

    override val menuResId: Int?
        get() = menuResLazy.value

    /**
     * Defaults to true when the bundle or the flag is missing.
     */
    override val isKeepAliveEnabled: Boolean get() =
        intent?.getBundleExtra(WEB_VIEW_CONFIG_BUNDLE_EXTRA_KEY)
            ?.getBoolean(WEB_VIEW_CONFIG_AUTHENTICATED, true).orTrue()

    override fun onStart() {
        InAppAutomation.shared().g0(true)
        super.onStart()
    }

    override fun onStop() {
        InAppAutomation.shared().g0(false)
        super.onStop()
    }

    override fun finishWithSuccess() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun handleBackPressed() {
        // The activity's own back handling runs only when there is no fragment or the fragment
        // could not go back.
        if (fragment?.goBack() != true) {
            super.handleBackPressed()
        }
    }

    /**
     * The cancelled result is set before super runs, so it is already in place if the close action
     * finishes the activity.
     */
    override fun handleCloseAction(): Boolean =  apply {
        setResult(Activity.RESULT_CANCELED)
    }.run { super.handleCloseAction() }

    override fun initContent(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_generic_web_view)

        initNavigationBar(webViewConfig?.type?.isShowHome.orTrue(), true)
        val newFragment = createFragment(webViewConfig, getPostParams())
        setFragment(newFragment)
        replaceFragment(R.id.web_view_fragment_container, newFragment)
    }

    override fun showError(error: Throwable) {
        showGenericError(error)
    }
}
