/*
 * Reads the account id from the launching intent and gets the presenter from Koin, passing it that
 * id and the app's cache directory.
 */
package fr.lantabex.pulsar.accounts.ui.ribiban

import android.os.Build
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class RibIbanActivity : AbstractRibIbanActivity() {

    // Account id taken from the intent extras; fails when it is missing.
    private val accountId: String by lazy {
        val extras = intent?.extras
        // From API 33 it uses the typed getter, and earlier it uses the untyped lookup with a safe
        // cast, so a value that isn't a String becomes null and fails.
        val value = when {
            extras == null -> null
            Build.VERSION.SDK_INT >= 33 -> extras.getParcelable("EXTRA_ACCOUNT_ID", String::class.java)
            else -> extras.get("EXTRA_ACCOUNT_ID") as? String
        }
        value ?: error("Missing intent parameter for key: EXTRA_ACCOUNT_ID")
    }

    /**
     * The first access to the presenter reads accountId, so a missing extra throws at that point.
     */
    override val presenter by inject<RibIbanContract.Presenter> { parametersOf(accountId, cacheDir) }
}
