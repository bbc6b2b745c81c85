/*
 * Empty-list message model: the title is required, the description is optional, and the icon
 * defaults to ic_empty_list.
 */
package fr.lantabex.pulsar.ui.adapters

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import fr.lantabex.pulsar.ui.R

interface EmptyListData {

    @get:DrawableRes
    val icon: Int
        get() = R.drawable.ic_empty_list

    @get:StringRes
    val description: Int?

    @get:StringRes
    val title: Int
}
