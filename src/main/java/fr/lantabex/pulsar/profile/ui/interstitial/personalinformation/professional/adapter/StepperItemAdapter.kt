/*
 * Shows any StepperAdapterData model as a list row by hosting a Compose Stepper inside the item's
 * ComposeView, wrapped in ThemedContainer. The title is resolved with the row's context, and the
 * total and current step counts are passed straight from the model.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.personalinformation.professional.adapter

import fr.lantabex.pulsar.compose.ui.ThemedContainer
import fr.lantabex.pulsar.compose.ui.Stepper
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.databinding.StepperItemAdapterBinding
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class StepperItemAdapter<T : StepperAdapterData>(
    model: T
) : ItemAdapter<T>(model, R.layout.stepper_item_adapter) {

    override fun BaseViewHolder.bind() {
        // setContent runs on every bind and replaces whatever the earlier model had composed in a
        // reused view.
        StepperItemAdapterBinding.bind(itemView).composeView.setContent {
            ThemedContainer {
                Stepper(
                    model.title.resolveString(context),
                    model.totalSteps,
                    model.currentStep
                )
            }
        }
    }
}
