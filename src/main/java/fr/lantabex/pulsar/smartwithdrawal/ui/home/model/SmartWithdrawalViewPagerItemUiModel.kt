/*
 * Lists the two home-screen tabs, pending and history tokens, each with the string resource for
 * its title.
 */
package fr.lantabex.pulsar.smartwithdrawal.ui.home.model

import androidx.annotation.StringRes
import fr.lantabex.pulsar.smartwithdrawal.R

enum class SmartWithdrawalViewPagerItemUiModel(@StringRes val title: Int) {
    PENDING_TOKENS(R.string.smart_withdrawal_tab_pending_tokens),
    HISTORY_TOKENS(R.string.smart_withdrawal_tab_history_tokens)
}
