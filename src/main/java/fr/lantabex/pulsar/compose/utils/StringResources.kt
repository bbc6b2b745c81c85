/*
 * Resolves a StringFactory to a String with the composition's current Context; nothing is
 * remembered, so it resolves again on each recomposition.
 */
package fr.lantabex.pulsar.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString

@Composable
fun stringFactoryBuilder(stringFactory: StringFactory): String = stringFactory.resolveString(
    LocalContext.current
)
