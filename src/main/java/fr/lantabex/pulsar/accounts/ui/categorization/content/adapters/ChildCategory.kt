/*
 * Child category row holding id, optional drawable icon, name and selection state.
 */
package fr.lantabex.pulsar.accounts.ui.categorization.content.adapters

import androidx.annotation.DrawableRes

data class ChildCategory(
    val id: Int,
    @DrawableRes
    val iconId: Int?,
    val name: String,
    val state: CategoryState
) : CategoryMenuEntry()
