package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * weight(1f) gives the text all the row width not taken by unweighted siblings. The three lambdas
 * are identical.
 */
val checkBoxLambda1: @Composable RowScope.() -> Unit = {
    Text(text = "Text", modifier = Modifier.weight(1f))
}
val checkBoxLambda2: @Composable RowScope.() -> Unit = {
    Text(text = "Text", modifier = Modifier.weight(1f))
}
val checkBoxLambda3: @Composable RowScope.() -> Unit = {
    Text(text = "Text", modifier = Modifier.weight(1f))
}
