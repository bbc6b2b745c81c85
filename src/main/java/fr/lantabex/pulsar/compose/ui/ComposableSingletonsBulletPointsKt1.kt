package fr.lantabex.pulsar.compose.ui

import androidx.compose.runtime.Composable
import fr.lantabex.pulsar.compose.utils.loremShort

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ComposableSingletonsBulletPointsKt1 {
    /**
     * Covers both item shapes in order: description only, then detail items with numbering on, off,
     * on. listOf allocates a new list each time this runs.
     */
    val `lambda-1`: @Composable () -> Unit = {
        BulletPoints(
            text = listOf(
                BulletPointsUIData(description = loremShort),
                BulletPointsUIData(
                    description = "Lorem ipsum dolor sit amet",
                    detail = "Lorem ipsum dolor sit amet",
                    showNumbers = true
                ),
                BulletPointsUIData(
                    description = "Lorem ipsum dolor sit amet",
                    detail = "Lorem ipsum dolor sit amet",
                    showNumbers = false
                ),
                BulletPointsUIData(
                    description = "Lorem ipsum dolor sit amet",
                    detail = "Lorem ipsum dolor sit amet",
                    showNumbers = true
                )
            )
        )
    }
}
