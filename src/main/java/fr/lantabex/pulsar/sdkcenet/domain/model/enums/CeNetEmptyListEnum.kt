/*
 * Supplies one GENERIC empty-list content for EmptyListData consumers: a title string resource and
 * no description.
 */
package fr.lantabex.pulsar.sdkcenet.domain.model.enums

import androidx.annotation.StringRes
import fr.lantabex.pulsar.sdkcenet.R
import fr.lantabex.pulsar.ui.adapters.EmptyListData

enum class CeNetEmptyListEnum : EmptyListData {
    GENERIC {
        @StringRes
        override val title: Int = R.string.f

        @StringRes
        override val description: Int? = null
    }
}
