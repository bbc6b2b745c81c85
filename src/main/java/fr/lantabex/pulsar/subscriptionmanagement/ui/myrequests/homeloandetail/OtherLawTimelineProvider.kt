/*
 * Turns a home-loan step value into an ordered list of TimelineUIModel tiles. buildTimeline is the
 * single public entry. It dispatches on the step to a private builder, and every builder returns
 * four tiles with exactly one ON_GOING, the tiles before it DONE and those after it TO_BE_DONE.
 * Tiles that never vary are built once as fields and shared between builders, and only the ongoing
 * tile receives the user actions. The helper is called only to label the remaining days for one
 * step.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail

import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.UserActionItem
import fr.lantabex.pulsar.compose.ui.TimelineStatus.ON_GOING
import fr.lantabex.pulsar.compose.ui.TimelineStatus.TO_BE_DONE
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.orEmpty
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum.CONSULTATION_WAITING_FOR_COSIGNER
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum.CREATED
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum.CREATED_LIGHTING
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum.FINALIZATION_FOLDER_COLLECT_ACTION
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum.FINALIZATION_FOLDER_COSIGNER
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum.FINALIZATION_FOLDER_SIGN_ACTION
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum.FINALIZATION_FOLDER_TWO_ACTIONS
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum.FINALIZATION_FOLDER_TWO_ACTIONS_WITH_DELAY
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum.PENDING_OTHER_LAW_SIGNATURE
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum.PENDING_SIGNATURE
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum.PENDING_SIGNATURE_COSIGNER
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum.PENDING_SIGNATURE_OTHER_LAW_BEFORE_LIGHTING
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum.RELEASE_OF_FUNDS
import java.time.LocalDate

/**
 * Holds only the helper; everything else is fixed at construction, so the result depends only on
 * the arguments and the helper's answer.
 */
class OtherLawTimelineProvider(
    private val homeLoanTimeLineHelper: HomeLoanTimeLineHelper,
) {
    /**
     * Every TimelineUIModel property is a val, so one shared instance can sit in several lists.
     * This DONE opening tile starts every timeline except the CREATED and CREATED_LIGHTING ones,
     * which open with their own ongoing tile.
     */
    private val createdLightingItem =
        TimelineUIModel(timelineTileEnum = CREATED_LIGHTING, isFirstItem = true)

    /**
     * The collect step, not reached yet, placed after an ongoing CREATED or CREATED_LIGHTING tile;
     * collectDoneItem below is the same tile marked DONE.
     */
    private val collectActionItem =
        TimelineUIModel(timelineTileEnum = FINALIZATION_FOLDER_COLLECT_ACTION, timelineStatus = TO_BE_DONE)

    private val collectDoneItem =
        TimelineUIModel(timelineTileEnum = FINALIZATION_FOLDER_COLLECT_ACTION)

    /**
     * Follows the ongoing tile in every timeline except the waiting-for-cosigner and
     * pending-signature ones, which omit it.
     */
    private val pendingSignatureItem =
        TimelineUIModel(timelineTileEnum = PENDING_SIGNATURE_OTHER_LAW_BEFORE_LIGHTING, timelineStatus = TO_BE_DONE)

    /**
     * Closes every non-empty timeline and is the only tile with isLastItem set.
     */
    private val releaseOfFundsItem =
        TimelineUIModel(timelineTileEnum = RELEASE_OF_FUNDS, timelineStatus = TO_BE_DONE, isLastItem = true)

    /**
     * The only builder that takes its sticker from the caller; the user actions go on the ongoing
     * second tile.
     */
    private fun buildTwoActionsWithDelayTimeline(
        sticker: StringFactory?,
        userActions: List<UserActionItem>?,
    ) = listOf(
        createdLightingItem,
        TimelineUIModel(
            timelineTileEnum = FINALIZATION_FOLDER_TWO_ACTIONS_WITH_DELAY,
            sticker = sticker,
            userActionItems = userActions,
            timelineStatus = ON_GOING,
        ),
        pendingSignatureItem,
        releaseOfFundsItem,
    )

    /**
     * Collection shows as DONE and the consultation tile takes the slot the pending-signature tile
     * holds elsewhere, so the list still has four tiles.
     */
    private fun buildWaitingForCosignerTimeline(
        userActions: List<UserActionItem>?,
    ) = listOf(
        createdLightingItem,
        collectDoneItem,
        TimelineUIModel(
            timelineTileEnum = CONSULTATION_WAITING_FOR_COSIGNER,
            sticker = R.string.o0.fromResources(),
            userActionItems = userActions,
            timelineStatus = ON_GOING,
        ),
        releaseOfFundsItem,
    )

    /**
     * The opening tile is built fresh rather than reused because it must be ON_GOING and carry the
     * actions while keeping isFirstItem.
     */
    private fun buildCreatedLightingTimeline(
        userActions: List<UserActionItem>?,
    ) = listOf(
        TimelineUIModel(
            timelineTileEnum = CREATED_LIGHTING,
            userActionItems = userActions,
            timelineStatus = ON_GOING,
            isFirstItem = true,
        ),
        collectActionItem,
        pendingSignatureItem,
        releaseOfFundsItem,
    )

    /**
     * Takes no user actions, so the ongoing CREATED tile always has null userActionItems.
     */
    private fun buildCreatedTimeline() = listOf(
        TimelineUIModel(timelineTileEnum = CREATED, timelineStatus = ON_GOING, isFirstItem = true),
        collectActionItem,
        pendingSignatureItem,
        releaseOfFundsItem,
    )

    private fun buildCollectActionTimeline(
        userActions: List<UserActionItem>?,
    ) = listOf(
        createdLightingItem,
        TimelineUIModel(
            timelineTileEnum = FINALIZATION_FOLDER_COLLECT_ACTION,
            userActionItems = userActions,
            timelineStatus = ON_GOING,
        ),
        pendingSignatureItem,
        releaseOfFundsItem,
    )

    /**
     * Uses the same fixed sticker resource as the waiting-for-cosigner timeline; the collect, sign
     * and two-actions builders set no sticker.
     */
    private fun buildCosignerTimeline(
        userActions: List<UserActionItem>?,
    ) = listOf(
        createdLightingItem,
        TimelineUIModel(
            timelineTileEnum = FINALIZATION_FOLDER_COSIGNER,
            sticker = R.string.o0.fromResources(),
            userActionItems = userActions,
            timelineStatus = ON_GOING,
        ),
        pendingSignatureItem,
        releaseOfFundsItem,
    )

    private fun buildSignActionTimeline(
        userActions: List<UserActionItem>?,
    ) = listOf(
        createdLightingItem,
        TimelineUIModel(
            timelineTileEnum = FINALIZATION_FOLDER_SIGN_ACTION,
            userActionItems = userActions,
            timelineStatus = ON_GOING,
        ),
        pendingSignatureItem,
        releaseOfFundsItem,
    )

    private fun buildTwoActionsTimeline(
        userActions: List<UserActionItem>?,
    ) = listOf(
        createdLightingItem,
        TimelineUIModel(
            timelineTileEnum = FINALIZATION_FOLDER_TWO_ACTIONS,
            userActionItems = userActions,
            timelineStatus = ON_GOING,
        ),
        pendingSignatureItem,
        releaseOfFundsItem,
    )

    /**
     * Reached from PENDING_SIGNATURE in buildTimeline, yet its ongoing tile is
     * PENDING_OTHER_LAW_SIGNATURE, so the tile shown differs from the input value.
     */
    private fun buildPendingOtherLawSignatureTimeline(
        userActions: List<UserActionItem>?,
    ) = listOf(
        createdLightingItem,
        collectDoneItem,
        TimelineUIModel(
            timelineTileEnum = PENDING_OTHER_LAW_SIGNATURE,
            userActionItems = userActions,
            timelineStatus = ON_GOING,
        ),
        releaseOfFundsItem,
    )

    /**
     * date is read only for FINALIZATION_FOLDER_TWO_ACTIONS_WITH_DELAY. Example:
     * FINALIZATION_FOLDER_SIGN_ACTION gives CREATED_LIGHTING (DONE, first), then
     * FINALIZATION_FOLDER_SIGN_ACTION (ON_GOING, with userActions), then
     * PENDING_SIGNATURE_OTHER_LAW_BEFORE_LIGHTING (TO_BE_DONE), then RELEASE_OF_FUNDS (TO_BE_DONE,
     * last).
     */
    fun buildTimeline(
        tte: TimelineTileEnum?,
        userActions: List<UserActionItem>?,
        date: LocalDate?,
    ): List<TimelineUIModel> {
        return when (tte) {
            CREATED -> buildCreatedTimeline()
            CREATED_LIGHTING -> buildCreatedLightingTimeline(userActions)
            FINALIZATION_FOLDER_COSIGNER -> buildCosignerTimeline(userActions)
            FINALIZATION_FOLDER_COLLECT_ACTION -> buildCollectActionTimeline(userActions)
            FINALIZATION_FOLDER_SIGN_ACTION -> buildSignActionTimeline(userActions)
            FINALIZATION_FOLDER_TWO_ACTIONS_WITH_DELAY -> buildTwoActionsWithDelayTimeline(
                sticker = date?.let {
                    // A null date skips remainingDaysLabel and passes null to orEmpty(), so the
                    // sticker is derived without calling the helper.
                    homeLoanTimeLineHelper.remainingDaysLabel(date)
                }.orEmpty(),
                userActions = userActions,
            )

            FINALIZATION_FOLDER_TWO_ACTIONS -> buildTwoActionsTimeline(userActions)
            CONSULTATION_WAITING_FOR_COSIGNER -> buildWaitingForCosignerTimeline(userActions)
            PENDING_SIGNATURE -> buildPendingOtherLawSignatureTimeline(userActions)
            // PENDING_SIGNATURE_COSIGNER, a null step and every value not listed yield an empty
            // list, never a partial timeline.
            PENDING_SIGNATURE_COSIGNER -> emptyList()
            else -> emptyList()
        }
    }
}
