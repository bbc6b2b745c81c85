package fr.lantabex.pulsar.coach.ui.notifications.common.adapters

import android.view.View
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import fr.lantabex.pulsar.coach.R
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.ui.adapters.bindLabelText
import fr.lantabex.pulsar.ui.databinding.ListItemLabelBinding
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter

internal class CoachNotificationsMenuTransactionsItemAdapter<T : NotificationTransactionsItemData>(
    model: T,
    private val onClickAction: (Int) -> Unit
) : ItemAdapter<T>(
    model = model,
    layoutId = R.layout.E
) {

    /**
     * The clicked view is ignored. The callback gets the model's own model.index, not the row's
     * adapter position, so moving rows never changes the reported value.
     */
    private fun handleClick(view: View) {
        onClickAction.invoke(model.item.index)
    }

    /**
     * The label is resolved against context on every bind, and the row's enabled state follows
     * model.item.isEnabled.
     */
    override fun BaseViewHolder.bind() {
        val bindLabel = ListItemLabelBinding.bind(itemView)

        InstrumentationCallbacks.C(
            bindLabel.bindLabelText(
                text = model.item.title.resolveString(context),
                iconRes = model.item.icon,
                isEnabled = model.item.isEnabled
            )
        ) { handleClick(it) }
    }

}
