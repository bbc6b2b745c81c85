/*
 * Parent category row holding id, optional drawable icon and name, with no selection state.
 */
package fr.lantabex.pulsar.accounts.ui.categorization.content.adapters

import androidx.annotation.DrawableRes

data class ParentCategory(
    val id: Int,
    @DrawableRes
    val iconId: Int?,
    val name: String
) : CategoryMenuEntry()
