/*
 * Lists the profile stickers; NONE has no title resource, because its title defaults to null.
 */
package fr.lantabex.pulsar.accountssdk.ui.synthesis.model

import androidx.annotation.StringRes
import fr.lantabex.pulsar.accountssdk.R

enum class ProfileSticker(@StringRes val title: Int? = null) {
    PRIVATE(R.string.Thanks),
    PRO(R.string.jours_ferm_s),
    NONE
}
