/*
 * Calls UserDetails with an entry built from digit strings, 12345678 and 000001, whose label joins
 * them as "12345678 / 000001". The white box has a fixed width of 200 dp, which bounds the space
 * left for these values, and is at least avatarSize tall. An empty lambda is passed last.
 */
package fr.lantabex.pulsar.login.ui.login.userselection

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import fr.lantabex.pulsar.login.ui.home.main.carousel.UserMenuEntry

internal val UserDetailsNumericSample: @Composable () -> Unit = {
    UserDetails(
        Modifier
            .background(Color.White)
            .defaultMinSize(Dp.Unspecified, avatarSize)
            .width(200.dp),
        UserMenuEntry.User(
            "Jean Martin",
            "JM",
            "12345678",
            null,
            "000001",
            "12345678 / 000001",
            "bankCode"
        ),
        { }
    )
}
