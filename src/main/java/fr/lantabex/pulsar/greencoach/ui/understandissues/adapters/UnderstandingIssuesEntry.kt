/*
 * Holds one understanding-issues menu entry: a title string resource, an optional subtitle
 * resource, and the source it opens.
 */
package fr.lantabex.pulsar.greencoach.ui.understandissues.adapters

import androidx.annotation.StringRes
import fr.lantabex.pulsar.greencoach.adapters.GreenMenuAdapterData

data class UnderstandingIssuesEntry(
    @StringRes
    override val title: Int,
    override val source: UnderstandingIssuesSource,
    @StringRes
    override val subtitle: Int? = null,
) : GreenMenuAdapterData
