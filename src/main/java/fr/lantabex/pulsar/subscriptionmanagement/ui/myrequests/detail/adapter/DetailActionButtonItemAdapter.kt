/*
 * Renders the action row of a request detail from a DetailEntry.DetailActionButton: a basket info
 * box, an additional-information info box and at most one of two progress buttons. bind hides both
 * buttons and sets up the info boxes. It then binds a button only when the entry has an action and
 * is not in additional-information mode. A click puts the button into loading and passes the
 * action, sale mode code and product family to onActionClicked.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.detail.adapter

import androidx.core.view.isGone
import androidx.core.view.isVisible
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.databinding.MyRequestsDetailActionButtonItemBinding
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.UserActionItem
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.DistributionProductFamilyEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.UserActionTypeEnum
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.BaseViewHolder
import fr.lantabex.pulsar.ui.recyclerview.genericadapter.ItemAdapter
import fr.lantabex.pulsar.ui.widget.InfoBox
import fr.lantabex.pulsar.ui.widget.ProgressButton

class DetailActionButtonItemAdapter(
    model: DetailEntry.DetailActionButton,
    private val onActionClicked: ((
        userActionItem: UserActionItem,
        saleModeTypeCode: String?,
        distributionProductFamilyEnum: DistributionProductFamilyEnum
    ) -> Unit)
) : ItemAdapter<DetailEntry.DetailActionButton>(
    model,
    R.layout.k
) {
    private fun hideActionButtons(binding: MyRequestsDetailActionButtonItemBinding) {
        binding.firstButton.isGone = true
        binding.secondButton.isGone = true
    }

    private fun bindActionButton(
        binding: MyRequestsDetailActionButtonItemBinding,
        detail: DetailEntry.DetailActionButton,
        userActionItem: UserActionItem
    ) {
        // The second button serves requests with more than one user action, the first button
        // serves all others.
        val actionButton: ProgressButton = if (detail.isMoreThanOneUserAction) {
            binding.secondButton
        } else {
            binding.firstButton
        }

        actionButton.stopLoading(
            userActionItem.userActionType.label.fromResources()
                .resolveString(actionButton.context)
        )

        // A BOOK action leaves the chosen button hidden, while any other type shows it.
        actionButton.isGone = userActionItem.userActionType == UserActionTypeEnum.BOOK

        actionButton.setOnClickListener {
            actionButton.startLoading()
            // A null sale mode code is sent as an empty string, so the callback never gets null
            // from here.
            onActionClicked(
                userActionItem,
                detail.saleModeTypeCode.orEmpty(),
                detail.distributionProductFamilyEnum
            )
        }
    }

    override fun BaseViewHolder.bind() {
        val binding = MyRequestsDetailActionButtonItemBinding.bind(itemView)

        // Both buttons start hidden on each bind, so a button shown by an earlier bind of this
        // view does not linger.
        hideActionButtons(binding)

        val userActions = model.isAdditionalInformationUserAction
        val infoBoxContent = model.basketInfoBoxMessage
        with(binding.firstInfoBox) {
            isVisible = infoBoxContent != null

            val infoBoxContentText = infoBoxContent?.resolveString(context)
            setText(infoBoxContentText)
            val purchaseProposalActionUserAction = model.userActionItem
            // A BOOK action, whose button stays hidden, turns this box into a warning with a fixed
            // title.
            if (purchaseProposalActionUserAction?.userActionType == UserActionTypeEnum.BOOK) {
                setStyle(InfoBox.InfoBoxStyle.WARNING)
                setTitle(context.getString(R.string.A))
            }
        }

        with(binding.secondInfoBox) {
            // Entries built by the secondary constructor set this flag only when
            // basketInfoBoxMessage is null, so the two info boxes are then never shown together.
            isVisible = userActions
        }

        val purchaseProposalActionUserAction = model.userActionItem

        if (purchaseProposalActionUserAction != null && !userActions) {
            bindActionButton(binding, model, purchaseProposalActionUserAction)
        }
    }
}
