/*
 * Holds composable lambdas for list content: a row navigation icon, a full-width card with a title
 * and image, and a simple titled item; two lambdas come from ComposableSingletonsListItemsKt.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.utils.Paddings

/**
 * Each lambda is one object field, so callers reuse one instance rather than allocating
 * a new one on each recomposition.
 */
object ComposableSingletonsListItems {
    /**
     * lambda1 and lambda2 only re-expose the matching fields of ComposableSingletonsListItemsKt.
     */
    val lambda1: @Composable RowScope.() -> Unit = ComposableSingletonsListItemsKt.lambda1
    val lambda2: @Composable RowScope.() -> Unit = ComposableSingletonsListItemsKt.lambda2
    /**
     * painterResource is composable, so the icon for drawable e is resolved inside the lambda.
     */
    val lambda3: @Composable RowScope.() -> Unit = {
            navigationIcon(painter = painterResource(id = R.drawable.e))
        }
    /**
     * The card gets Paddings.spacing16 on start, end and bottom but no top padding, and its
     * trailing content lambda is empty.
     */
    val lambda4: @Composable () -> Unit = {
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
    val lambda5: @Composable () -> Unit = {
            simpleItem("Title Item")
        }
}
