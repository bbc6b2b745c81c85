package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object ComposableSingletonsRadioButton {
    /**
     * lambda1 and lambda2 have identical bodies but are separate instances with separate keys, one
     * per button, so each keeps its own group.
     */
    val lambda1 = composableLambdaInstance(
        key = 1771279062,
        tracked = false,
        block = @Composable fun RowScope.() {
            // weight needs RowScope; with 1f the label takes the remaining row width.
            Text(
                text = "Text"
                ,
                modifier = Modifier.Companion
                    .weight(weight = 1f)
            )
        }
    )
    val lambda2 = composableLambdaInstance(
        key = 1322703487,
        tracked = false,
        block = @Composable fun RowScope.() {
            Text(
                text = "Text"
                ,
                modifier = Modifier.Companion
                    .weight(weight = 1f)
            )
        }
    )
    val lambda3 = composableLambdaInstance(
        key = 1363944336,
        tracked = false,
        block = @Composable {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Companion.Start
            ) {
                // onCheckedChange does nothing, so both buttons stay checked. The second one pairs
                // that state with enabled = false.
                RadioButtonNeo(
                    checked = true,
                    onCheckedChange = {}
                    ,
                    text = ComposableSingletonsRadioButton.lambda1
                )
                RadioButtonNeo(
                    checked = true,
                    onCheckedChange = {}
                    ,
                    enabled = false
                    ,
                    text = ComposableSingletonsRadioButton.lambda2
                )
            }
        }
    )
}
