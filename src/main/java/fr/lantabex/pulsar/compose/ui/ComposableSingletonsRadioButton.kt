package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object ComposableSingletonsRadioButton {
    /**
     * lambda1 and lambda2 have identical bodies but are separate instances, one
     * per button, so each keeps its own group.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
            // weight needs RowScope; with 1f the label takes the remaining row width.
            Text(
                text = "Text"
                ,
                modifier = Modifier.Companion
                    .weight(weight = 1f)
            )
        }
    val lambda2: @Composable RowScope.() -> Unit = {
            Text(
                text = "Text"
                ,
                modifier = Modifier.Companion
                    .weight(weight = 1f)
            )
        }
    val lambda3: @Composable () -> Unit = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Companion.Start
            ) {
                // onClick does nothing, so both buttons stay selected. The second one pairs
                // that state with enabled = false.
                RadioButtonNeo(
                    selected = true,
                    onClick = {}
                    ,
                    content = ComposableSingletonsRadioButton.lambda1
                )
                RadioButtonNeo(
                    selected = true,
                    onClick = {}
                    ,
                    enabled = false
                    ,
                    content = ComposableSingletonsRadioButton.lambda2
                )
            }
        }
}
