/*
 * Builds one composable lambda that lays out a preview of five button styles in a single column
 * aligned to the top and start. Each style gets a Text heading and then two calls with the same
 * label, icon, padding and width. The first call of each pair leaves isEnabled unset and the
 * second passes false, so each style's two states appear one under the other. Every onClick is an
 * empty lambda, so tapping any button does nothing.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import fr.lantabex.pulsar.compose.R
import fr.lantabex.pulsar.compose.utils.Paddings

/**
 * As a top-level val, this holds one lambda instance that is shared by every caller that uses it,
 * instead of a new lambda being built at each use.
 */
val buttonsLambda: @Composable () -> Unit = {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text("Primary")
        // The padding comes before fillMaxWidth, so the button fills the width that remains after
        // the spacing16 inset on each side, not the full column width. Each button calls
        // painterResource on its own to get the same drawable.
        buttonPrimary(
            text = "Text",
            modifier = Modifier
                .padding(Paddings.spacing16)
                .fillMaxWidth(),
            icon = ButtonIcon(painterResource(R.drawable.ic_button)),
            onClick = {}

        )
        // The only change from the call above is isEnabled = false; the later pairs repeat this
        // same enabled-then-disabled pattern.
        buttonPrimary(
            text = "Text",
            modifier = Modifier
                .padding(Paddings.spacing16)
                .fillMaxWidth(),
            icon = ButtonIcon(painterResource(R.drawable.ic_button)),
            isEnabled = false,
            onClick = {}

        )
        Text("Secondary Outlined")
        buttonSecondaryOutlined(
            text = "Text",
            modifier = Modifier
                .padding(Paddings.spacing16)
                .fillMaxWidth(),
            icon = ButtonIcon(painterResource(R.drawable.ic_button)),
            onClick = {}

        )
        buttonSecondaryOutlined(
            text = "Text",
            modifier = Modifier
                .padding(Paddings.spacing16)
                .fillMaxWidth(),
            icon = ButtonIcon(painterResource(R.drawable.ic_button)),
            isEnabled = false,
            onClick = {}

        )
        Text("Secondary Filled")
        buttonSecondaryFilled(
            text = "Text",
            modifier = Modifier
                .padding(Paddings.spacing16)
                .fillMaxWidth(),
            icon = ButtonIcon(painterResource(R.drawable.ic_button)),
            onClick = {}

        )
        buttonSecondaryFilled(
            text = "Text",
            modifier = Modifier
                .padding(Paddings.spacing16)
                .fillMaxWidth(),
            icon = ButtonIcon(painterResource(R.drawable.ic_button)),
            isEnabled = false,
            onClick = {}

        )
        Text("Tertiary")
        buttonTertiary(
            text = "Text",
            modifier = Modifier
                .padding(Paddings.spacing16)
                .fillMaxWidth(),
            icon = ButtonIcon(painterResource(R.drawable.ic_button)),
            onClick = {}

        )
        buttonTertiary(
            text = "Text",
            modifier = Modifier
                .padding(Paddings.spacing16)
                .fillMaxWidth(),
            icon = ButtonIcon(painterResource(R.drawable.ic_button)),
            isEnabled = false,
            onClick = {}
        )
        Text("Neutral")
        buttonNeutral(
            text = "Text",
            modifier = Modifier
                .padding(Paddings.spacing16)
                .fillMaxWidth(),
            icon = ButtonIcon(painterResource(R.drawable.ic_button)),
            onClick = {}
        )
        buttonNeutral(
            text = "Text",
            modifier = Modifier
                .padding(Paddings.spacing16)
                .fillMaxWidth(),
            icon = ButtonIcon(painterResource(R.drawable.ic_button)),
            isEnabled = false,
            onClick = {}
        )
    }
}
