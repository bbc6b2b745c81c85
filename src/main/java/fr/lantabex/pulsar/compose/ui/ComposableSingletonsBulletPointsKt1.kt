package fr.lantabex.pulsar.compose.ui

import androidx.compose.runtime.Composable
import fr.lantabex.pulsar.compose.utils.loremShort

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ComposableSingletonsBulletPointsKt1 {
    /**
     * Covers both item shapes in order: text only, then subText items with highlighting on, off,
     * on. listOf allocates a new list each time this runs.
     */
    val `lambda-1`: @Composable () -> Unit = {
        BulletPoints(
            bulletPointList = listOf(
                BulletPointsUIData(text = loremShort),
                BulletPointsUIData(
                    text = "Lorem ipsum dolor sit amet",
                    subText = "Lorem ipsum dolor sit amet",
                    highlightText = true
                ),
                BulletPointsUIData(
                    text = "Lorem ipsum dolor sit amet",
                    subText = "Lorem ipsum dolor sit amet",
                    highlightText = false
                ),
                BulletPointsUIData(
                    text = "Lorem ipsum dolor sit amet",
                    subText = "Lorem ipsum dolor sit amet",
                    highlightText = true
                )
            )
        )
    }
}
