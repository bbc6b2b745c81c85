package fr.lantabex.pulsar.compose.ui

import androidx.compose.runtime.Composable
import fr.lantabex.pulsar.compose.utils.loremShort

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ComposableSingletonsBulletPointsKt2 {
    /**
     * Same four items as ComposableSingletonsBulletPointsKt1's lambda-1; editing one list leaves
     * the two out of step.
     */
    val `lambda-2`: @Composable () -> Unit = {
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
