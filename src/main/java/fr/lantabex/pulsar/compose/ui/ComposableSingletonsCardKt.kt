/*
 * Defines four composable lambdas, and each one draws a single padded Text caption naming a card
 * variant. They hold only the caption, so the card shape and elevation must come from wherever the
 * lambda is placed.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.lantabex.pulsar.compose.utils.Paddings

val cardLambda1: @Composable () -> Unit = {
    Text(
        text = "CardNeo \n default",
        modifier = Modifier
            .padding(Paddings.spacing8)
    )
}
val cardLambda2: @Composable () -> Unit = {
    Text(
        text = "CardNeo \n elevation small",
        modifier = Modifier
            .padding(Paddings.spacing8)
    )
}
val cardLambda3: @Composable () -> Unit = {
    Text(
        text = "CardNeo \n extra large corner and micro elevation",
        modifier = Modifier
            .padding(Paddings.spacing8)
    )
}
/**
 * Unlike the other three captions, this one has no line break.
 */
val cardLambda4: @Composable () -> Unit = {
    Text(
        text = "CardNeo Rectangle Shape",
        modifier = Modifier
            .padding(Paddings.spacing8)
    )
}
