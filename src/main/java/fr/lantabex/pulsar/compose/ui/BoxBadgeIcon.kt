/*
 * Keeps a BoxScope-receiver composable that draws the badge_icon drawable as an Icon sized
 * Sizes.size48b, reached through ComposableSingletonsBadgesKt.`lambda-7`.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.utils.Sizes

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object BoxBadgeIcon {
    /**
     * A null contentDescription leaves the icon unlabeled for accessibility services; the body
     * does not use the BoxScope receiver.
     */
    val `lambda-7`: @Composable BoxScope.() -> Unit = {
        Icon(
            modifier = Modifier.size(Sizes.size48b),
            painter = painterResource(R.drawable.badge_icon),
            contentDescription = null
        )
    }
}
