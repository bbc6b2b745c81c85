/*
 * Lists the legal screen's possible rows; each constant holds the string resource that
 * LegalItemAdapter shows as its label.
 */
package fr.lantabex.pulsar.login.ui.home.legal

import androidx.annotation.StringRes
import fr.lantabex.pulsar.login.R

/**
 * The entries displayed in [LegalActivity]
 */
enum class LegalEntry(@StringRes val title: Int) {
    COOKIES(R.string.j1),
    PERSONAL_DATA(R.string.l1),
    LEGAL_MENTIONS(R.string.k1),
    ACCESSIBILITY(R.string.i1)
}
