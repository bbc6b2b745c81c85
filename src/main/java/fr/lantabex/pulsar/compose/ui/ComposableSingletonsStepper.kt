/*
 * Builds one composable lambda that stacks four Stepper calls, each with fixed step values, in a
 * top- and start-aligned column. composableLambdaInstance creates it once when the object
 * initializes, so callers share that one instance.
 */
package fr.lantabex.pulsar.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment

object ComposableSingletonsStepper {
    /**
     * The key identifies this lambda's composition group. With tracked false, the instance records
     * no recompose scopes, so updating its block would not invalidate callers.
     */
    val lambda1 = composableLambdaInstance(
        key = -83160074,
        tracked = false,
        block = @Composable {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Companion.Start
            ) {
                // Covers a mid-way step with no label, stepInProgress equal to stepCount (3 of 3),
                // and stepInProgress 1. The values are fixed, so nothing here advances them.
                Stepper(
                    stepInProgress = 2,
                    stepCount = 5
                )
                // 4 of 7 with a label: a mid-way step that, unlike the first, carries text.
                Stepper(
                    label = "Max item count"
                    ,
                    stepInProgress = 4,
                    stepCount = 7
                )
                Stepper(
                    label = "Worflow over"
                    ,
                    stepInProgress = 3,
                    stepCount = 3
                )
                Stepper(
                    label = "Starting Workflow"
                    ,
                    stepInProgress = 1,
                    stepCount = 5
                )
            }
        }
    )
}
