package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.utils.Paddings

/**
 * Each key must stay unique and unchanged, since Compose uses it to identify the lambda's group
 * across recompositions.
 */
object ComposableSingletonsListItems {
    val lambda1 = composableLambdaInstance(
        key = -814255134,
        tracked = false,
        block = ComposableSingletonsListItems1.instance
    )
    val lambda2 = composableLambdaInstance(
        key = -1574356309,
        tracked = false,
        block = ComposableSingletonsListItems2.instance
    )
    /**
     * Declared on RowScope, so navigationIcon is called inside a row context.
     */
    val lambda3 = composableLambdaInstance(
        key = -2016267008,
        tracked = false,
        block = @Composable fun RowScope.() {
            navigationIcon(painter = painterResource(id = R.drawable.e))
        }
    )
    val lambda4 = composableLambdaInstance(
        key = -1502587594,
        tracked = false,
        block = @Composable {
            // No top padding is applied, so the gap between stacked cards comes from the bottom
            // spacing alone. The trailing block is empty.
            cardItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                    start = Paddings.spacing16,
                    end = Paddings.spacing16,
                    bottom = Paddings.spacing16
                )
                ,
                "Title Card",
                avatarOrImage = painterResource(id = R.drawable.p)
            ) {}
        }
    )
    val lambda5 = composableLambdaInstance(
        key = 573592825,
        tracked = false,
        block = @Composable {
            simpleItem("Title Item")
        }
    )
}
