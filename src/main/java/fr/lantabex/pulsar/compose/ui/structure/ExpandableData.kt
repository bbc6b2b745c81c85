/*
 * Supplies sample ExpandableRowData values that grow richer step by step: label and content only,
 * then an icon, a sub-label and an action are added, plus one with a short lorem label. Each
 * property is a @Composable getter, so every read builds a new object and can only happen from
 * composable code. list gathers all five in that order.
 */
package fr.lantabex.pulsar.compose.ui.structure

import androidx.compose.runtime.Composable
import fr.lantabex.pulsar.compose.utils.iconPreview
import fr.lantabex.pulsar.compose.utils.loremLong
import fr.lantabex.pulsar.compose.utils.loremShort
import fr.lantabex.pulsar.compose.utils.validateLabel

object ExpandableData {

    val simple
        @Composable get() = ExpandableRowData(
            label = "Lorem ipsum dolor sit amet",
            content = loremLong
        )

    val withIcon
        @Composable get() = ExpandableRowData(
            label = "Lorem ipsum dolor sit amet",
            content = loremLong,
            icon = iconPreview
        )

    val withSubLabelAndIcon
        @Composable get() = ExpandableRowData(
            label = "Lorem ipsum dolor sit amet",
            content = loremLong,
            subLabel = loremShort,
            icon = iconPreview
        )

    val withAction
        @Composable get() = ExpandableRowData(
            label = "Lorem ipsum dolor sit amet",
            content = loremLong,
            subLabel = loremShort,
            action = validateLabel,
            icon = iconPreview
        )

    /**
     * Unlike the others, label uses loremShort instead of the fixed sentence.
     */
    val longText
        @Composable get() = ExpandableRowData(
            label = loremShort,
            content = loremLong,
            subLabel = loremShort,
            icon = iconPreview
        )

    val list
        @Composable get() = listOf(
            simple,
            withIcon,
            withSubLabelAndIcon,
            withAction,
            longText
        )
}
