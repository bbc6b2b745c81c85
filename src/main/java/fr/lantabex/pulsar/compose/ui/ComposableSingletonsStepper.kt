package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment

object ComposableSingletonsStepper {
    /**
     * One shared instance under a fixed key.
     */
    val lambda1 = composableLambdaInstance(
        key = -83160074,
        tracked = false,
        block = @Composable {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Companion.Start
            ) {
                // Covers a mid-way step with no label, currentStep equal to stepCount (3 of 3),
                // and currentStep 1. The values are fixed, so nothing here advances them.
                Stepper(
                    currentStep = 2,
                    stepCount = 5
                )
                Stepper(
                    label = "Max item count"
                    ,
                    currentStep = 4,
                    stepCount = 7
                )
                Stepper(
                    label = "Worflow over"
                    ,
                    currentStep = 3,
                    stepCount = 3
                )
                Stepper(
                    label = "Starting Workflow"
                    ,
                    currentStep = 1,
                    stepCount = 5
                )
            }
        }
    )
}
