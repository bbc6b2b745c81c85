/*
 * Holds two composable lambdas as object fields, so each lambda instance is created once. The
 * second lambda stacks simpleSwitchNeo calls in a Column aligned top and start, pairing a true and
 * a false second argument with the default enabled state and then with enabled = false.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Alignment

public object ComposableSingletonsSwitchKt {
    public val switchLambda1: @Composable RowScope.() -> Unit = {
		}
    public val switchLambda2: @Composable () -> Unit = {
			Column(verticalArrangement = Arrangement.Top,
			    horizontalAlignment = Alignment.Start) {
			    
			    simpleSwitchNeo("Text", true, {})
			    
			    simpleSwitchNeo("Text", false, {})
			    
			    // The same two values repeat here with enabled = false, so the column shows all
			    // four combinations.
			    simpleSwitchNeo("Text", true, {}, enabled = false)
			    
			    simpleSwitchNeo("Text", false, {}, enabled = false)
			}
		}
}
