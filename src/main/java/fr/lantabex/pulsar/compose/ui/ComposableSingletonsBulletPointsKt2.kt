/*
 * Stores a composable that renders BulletPoints with a fixed four-item list, identical item for
 * item to the list in ComposableSingletonsBulletPointsKt1.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.runtime.Composable
import fr.lantabex.pulsar.compose.utils.loremShort

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ComposableSingletonsBulletPointsKt2 {
    /**
     * Only the first item, built from loremShort, sets no detail or showNumbers, so it takes the
     * BulletPointsUIData defaults. ComposableSingletonsBulletPointsKt.`lambda-2` reaches this
     * lambda.
     */
    val `lambda-2`: @Composable () -> Unit = {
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
