/*
 * Parcelable snapshot of one synthesis tab: its id, label, the ids of its views and its view type.
 */
package fr.lantabex.pulsar.accounts.ui.synthesis.customize.adapter

import android.os.Parcelable
import fr.lantabex.pulsar.accountssdk.domain.model.synthesisview.ViewType
import kotlinx.parcelize.Parcelize

@Parcelize
data class TabInformation(
    val id: String,
    val label: String,
    val viewIds: List<String>,
    val type: ViewType,
) : Parcelable
