/*
 * Keeps one composable lambda that stacks every label variant in a Column, from the two-string
 * detailedLabel through the plain, success, warning and error labels, each given a sample string.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

public object ComposableSingletonsTextFieldKt {
    public val textFieldLambda1: @Composable () -> Unit = {
			Column(verticalArrangement = Arrangement.Top,
			    horizontalAlignment = Alignment.Start) {
			    
			    detailedLabel("Label", "Details")
			    
			    label("Libellé")
			    
			    successLabel("Libellé")
			    
			    warningLabel("Libellé")
			    
			    errorLabel("Libellé")
			}
		}
}
