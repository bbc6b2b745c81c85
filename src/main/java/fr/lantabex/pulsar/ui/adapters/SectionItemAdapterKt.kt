/*
 * Fills a section header from a string resource and returns root. When disabled, the header is
 * dimmed to 0.7 alpha.
 */
@file:JvmName("SectionItemAdapterKt")

package fr.lantabex.pulsar.ui.adapters

import android.view.View
import fr.lantabex.pulsar.ui.databinding.ListItemSectionBinding

fun ListItemSectionBinding.applySection(titleRes: Int, isEnabled: Boolean = true): View {
    return run {
        title.setText(titleRes)
        root.isEnabled = isEnabled
        root.alpha = if (isEnabled) 1f else 0.7f
        root
    }
}
