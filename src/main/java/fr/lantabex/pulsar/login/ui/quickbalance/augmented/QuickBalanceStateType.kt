/*
 * Tags each quick-balance state kind with the string resource used as its title.
 */
package fr.lantabex.pulsar.login.ui.quickbalance.augmented

import androidx.annotation.StringRes
import fr.lantabex.pulsar.login.R

enum class QuickBalanceStateType(@StringRes val title: Int) {
    SETTINGS(R.string.O2),
    ACCOUNT_SELECTION(R.string.a);
}
