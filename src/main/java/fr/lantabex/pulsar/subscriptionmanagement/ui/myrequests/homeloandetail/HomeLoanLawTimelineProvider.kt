/*
 * Builds the list of timeline tiles shown for a home loan request, picking one fixed layout from
 * the current step passed to getTimeline. Each layout is a five-tile list that opens with a tile
 * flagged isFirstItem and closes with the shared releaseOfFunds tile flagged isLastItem. Tiles
 * before the current step are DONE, the current one is ON_GOING and later ones are TO_BE_DONE.
 * Only the current tile receives the caller's user actions or a sticker. The sticker is either a
 * fixed resource, a cooling-off plural, or a remaining-days label from HomeLoanTimeLineHelper.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail

import fr.lantabex.pulsar.compose.ui.TimelineStatus
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.StringFactory
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromQuantityResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.orEmpty
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.UserActionItem
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.UserActionTypeEnum

import java.time.LocalDate

/**
 * Manage all home loan law timeline possibilities
 */
class HomeLoanLawTimelineProvider(private val homeLoanTimeLineHelper: HomeLoanTimeLineHelper) {
    /**
     * Shared tile instances reused by several layouts: lightingCreated is always the DONE first
     * tile once the lighting step is past, so it carries isFirstItem itself.
     */
    private val lightingCreated = TimelineUIModel(
        timelineTileEnum = TimelineTileEnum.CREATED_LIGHTING,
        timelineStatus = TimelineStatus.DONE,
        isFirstItem = true,
    )
    /**
     * Pending and done variants of the collect-action tile; layouts pick one depending on whether
     * the collect step is still ahead or already passed.
     */
    private val collectAction = TimelineUIModel(
        timelineTileEnum = TimelineTileEnum.FINALIZATION_FOLDER_COLLECT_ACTION,
        timelineStatus = TimelineStatus.TO_BE_DONE,

        )
    private val collectActionDone = TimelineUIModel(
        timelineTileEnum = TimelineTileEnum.FINALIZATION_FOLDER_COLLECT_ACTION,
        timelineStatus = TimelineStatus.DONE,
    )
    private val waitingForDecision = TimelineUIModel(
        timelineTileEnum = TimelineTileEnum.WAITING_FOR_DECISION,
        timelineStatus = TimelineStatus.TO_BE_DONE,
    )

    private val grantedRequest = TimelineUIModel(
        timelineTileEnum = TimelineTileEnum.GRANTED_REQUEST,
        timelineStatus = TimelineStatus.DONE,
    )

    private val pendingSignatureBeforeLighting = TimelineUIModel(
        timelineTileEnum = TimelineTileEnum.PENDING_SIGNATURE_BEFORE_LIGHTING,
        timelineStatus = TimelineStatus.TO_BE_DONE,
    )

    /**
     * Every non-empty layout ends with this tile, which is why it alone sets isLastItem.
     */
    private val releaseOfFunds = TimelineUIModel(
        timelineTileEnum = TimelineTileEnum.RELEASE_OF_FUNDS,
        timelineStatus = TimelineStatus.TO_BE_DONE,
        isLastItem = true,
    )

    /**
     * The current tile's actions are a SIGN action followed by only the first caller action. A
     * null list gives null actions. A non-null list must hold at least one item, since first() is
     * taken.
     */
    private fun consultationTimeline(
        sticker: StringFactory,
        userActions: List<UserActionItem>?,
    ) = listOf(
        lightingCreated,
        collectActionDone,
        grantedRequest,
        TimelineUIModel(
            timelineTileEnum = TimelineTileEnum.CONSULTATION,
            sticker = sticker,
            userActionItems = userActions?.let { listOf(UserActionItem(UserActionTypeEnum.SIGN), it.first()) },
            timelineStatus = TimelineStatus.ON_GOING,
        ),
        releaseOfFunds,
    )

    /**
     * Unlike the without-delay variant below, the caller's actions are passed through unchanged
     * rather than rebuilt around a SIGN action.
     */
    private fun cosignerWaitingTimeline(
        userActions: List<UserActionItem>?,
    ) = listOf(
        lightingCreated,
        collectActionDone,
        grantedRequest,
        TimelineUIModel(
            timelineTileEnum = TimelineTileEnum.CONSULTATION_WAITING_FOR_COSIGNER,
            sticker = fromResources(R.string.o0),
            userActionItems = userActions,
            timelineStatus = TimelineStatus.ON_GOING,
        ),
        releaseOfFunds,
    )

    /**
     * Same first-item precondition as consultationTimeline: a non-null userActions must not be
     * empty, because its first element is paired after a SIGN action.
     */
    private fun cosignerWaitingWithoutDelayTimeline(
        userActions: List<UserActionItem>?,
    ) = listOf(
        lightingCreated,
        collectActionDone,
        grantedRequest,
        TimelineUIModel(
            timelineTileEnum = TimelineTileEnum.CONSULTATION_WAITING_FOR_COSIGNER_WITHOUT_DELAY,
            sticker = fromResources(R.string.o0),
            userActionItems = userActions?.let { listOf(UserActionItem(UserActionTypeEnum.SIGN), it.first()) },
            timelineStatus = TimelineStatus.ON_GOING,
        ),
        releaseOfFunds,
    )

    /**
     * The lighting tile itself is ON_GOING here and takes the actions, so it sets isFirstItem
     * directly instead of reusing lightingCreated.
     */
    private fun createdLightingTimeline(
        userActions: List<UserActionItem>?,
    ) = listOf(
        TimelineUIModel(
            timelineTileEnum = TimelineTileEnum.CREATED_LIGHTING,
            userActionItems = userActions,
            timelineStatus = TimelineStatus.ON_GOING,
            isFirstItem = true,
        ),
        collectAction,
        waitingForDecision,
        pendingSignatureBeforeLighting,
        releaseOfFunds,
    )

    /**
     * The earliest step, with no actions and no sticker; all following tiles are still to be done.
     */
    private fun createdTimeline() = listOf(
        TimelineUIModel(
            timelineTileEnum = TimelineTileEnum.CREATED,
            timelineStatus = TimelineStatus.ON_GOING,
            isFirstItem = true,
        ),
        collectAction,
        waitingForDecision,
        pendingSignatureBeforeLighting,
        releaseOfFunds,
    )

    /**
     * Layouts from here to twoActionsWithDelayTimeline share the shape lighting done, one ongoing
     * finalization tile, then decision, signature and funds pending; only the tile enum, sticker
     * and actions differ.
     */
    private fun collectActionTimeline(
        userActions: List<UserActionItem>?,
    ) = listOf(
        lightingCreated,
        TimelineUIModel(
            timelineTileEnum = TimelineTileEnum.FINALIZATION_FOLDER_COLLECT_ACTION,
            userActionItems = userActions,
            timelineStatus = TimelineStatus.ON_GOING,
        ),
        waitingForDecision,
        pendingSignatureBeforeLighting,
        releaseOfFunds,
    )

    private fun cosignerTimeline(
        userActions: List<UserActionItem>?,
    ) = listOf(
        lightingCreated,
        TimelineUIModel(
            timelineTileEnum = TimelineTileEnum.FINALIZATION_FOLDER_COSIGNER,
            sticker = fromResources(R.string.o0),
            userActionItems = userActions,
            timelineStatus = TimelineStatus.ON_GOING,
        ),
        waitingForDecision,
        pendingSignatureBeforeLighting,
        releaseOfFunds,
    )

    private fun signActionTimeline(
        userActions: List<UserActionItem>?,
    ) = listOf(
        lightingCreated,
        TimelineUIModel(
            timelineTileEnum = TimelineTileEnum.FINALIZATION_FOLDER_SIGN_ACTION,
            userActionItems = userActions,
            timelineStatus = TimelineStatus.ON_GOING,
        ),
        waitingForDecision,
        pendingSignatureBeforeLighting,
        releaseOfFunds,
    )

    private fun twoActionsTimeline(
        userActions: List<UserActionItem>?,
    ) = listOf(
        lightingCreated,
        TimelineUIModel(
            timelineTileEnum = TimelineTileEnum.FINALIZATION_FOLDER_TWO_ACTIONS,
            userActionItems = userActions,
            timelineStatus = TimelineStatus.ON_GOING,
        ),
        waitingForDecision,
        pendingSignatureBeforeLighting,
        releaseOfFunds,
    )

    /**
     * The sticker is computed by the caller from the actioner update date, so it may be a label or
     * an empty fallback.
     */
    private fun twoActionsWithDelayTimeline(
        timerSticker: StringFactory,
        userActions: List<UserActionItem>?,
    ) = listOf(
        lightingCreated,
        TimelineUIModel(
            timelineTileEnum = TimelineTileEnum.FINALIZATION_FOLDER_TWO_ACTIONS_WITH_DELAY,
            sticker = timerSticker,
            userActionItems = userActions,
            timelineStatus = TimelineStatus.ON_GOING,
        ),
        waitingForDecision,
        pendingSignatureBeforeLighting,
        releaseOfFunds,
    )

    /**
     * The count is used both as the plural quantity and as the formatted argument, e.g. 3 selects
     * the quantity-3 form and inserts "3".
     */
    private fun coolingOffPeriodText(
        coolingOffPeriodBeforeSigning: Int,
    ) = fromQuantityResources(
        R.plurals.d,
        coolingOffPeriodBeforeSigning,
        coolingOffPeriodBeforeSigning.toString(),
    )

    /**
     * Granted request timeline
     *
     * @param userActions actions the user will have to do for this case
     */
    private fun grantedRequestTimeline(
        userActions: List<UserActionItem>?,
    ) = listOf(
        lightingCreated,
        collectActionDone,
        TimelineUIModel(
            timelineTileEnum = TimelineTileEnum.GRANTED_REQUEST,
            userActionItems = userActions,
            timelineStatus = TimelineStatus.ON_GOING,
        ),
        pendingSignatureBeforeLighting,
        releaseOfFunds,
    )

    /**
     * Takes no actions: the granted tile is DONE and the without-action tile is ON_GOING in the
     * slot other layouts use for signature.
     */
    private fun grantedRequestWithoutActionTimeline() = listOf(
        lightingCreated,
        collectActionDone,
        grantedRequest,
        TimelineUIModel(
            timelineTileEnum = TimelineTileEnum.GRANTED_REQUEST_WITHOUT_ACTION,
            timelineStatus = TimelineStatus.ON_GOING,
        ),
        releaseOfFunds,
    )

    /**
     * The granted request is DONE and the pending-signature tile becomes ON_GOING with the
     * caller's actions.
     */
    private fun pendingSignatureTimeline(
        userActions: List<UserActionItem>?,
    ) = listOf(
        lightingCreated,
        collectActionDone,
        grantedRequest,
        TimelineUIModel(
            timelineTileEnum = TimelineTileEnum.PENDING_SIGNATURE,
            userActionItems = userActions,
            timelineStatus = TimelineStatus.ON_GOING,
        ),
        releaseOfFunds,
    )

    /**
     * Get timeline corresponding to the current step
     */
    fun getTimeline(
        timelineTileEnum: TimelineTileEnum?,
        userActions: List<UserActionItem>?,
        coolingOffPeriodBeforeSigning: Int?,
        actionerUpdateDate: LocalDate?,
    ) = when (timelineTileEnum) {
        // Only the CREATED branch ignores all inputs; the other branches forward userActions, and
        // just two branches use the date or cooling-off inputs.
        TimelineTileEnum.CREATED -> createdTimeline()
        TimelineTileEnum.CREATED_LIGHTING -> createdLightingTimeline(userActions)
        TimelineTileEnum.FINALIZATION_FOLDER_COSIGNER -> cosignerTimeline(userActions)
        TimelineTileEnum.FINALIZATION_FOLDER_COLLECT_ACTION -> collectActionTimeline(userActions)
        TimelineTileEnum.FINALIZATION_FOLDER_SIGN_ACTION -> signActionTimeline(userActions)
        // A null actionerUpdateDate skips the helper and falls back through orEmpty(). A date the
        // helper finds more than ten days out also yields empty().
        TimelineTileEnum.FINALIZATION_FOLDER_TWO_ACTIONS_WITH_DELAY -> twoActionsWithDelayTimeline(
            actionerUpdateDate?.let(homeLoanTimeLineHelper::remainingDaysLabel).orEmpty(),
            userActions,
        )

        TimelineTileEnum.FINALIZATION_FOLDER_TWO_ACTIONS -> twoActionsTimeline(userActions)
        TimelineTileEnum.GRANTED_REQUEST -> grantedRequestTimeline(userActions)
        TimelineTileEnum.GRANTED_REQUEST_WITHOUT_ACTION -> grantedRequestWithoutActionTimeline()
        TimelineTileEnum.CONSULTATION_WAITING_FOR_COSIGNER -> cosignerWaitingTimeline(userActions)
        TimelineTileEnum.CONSULTATION_WAITING_FOR_COSIGNER_WITHOUT_DELAY -> cosignerWaitingWithoutDelayTimeline(userActions)
        // A null cooling-off period becomes 0 via orZero, so the plural is still built, with
        // quantity 0 and argument "0".
        TimelineTileEnum.CONSULTATION -> consultationTimeline(
            coolingOffPeriodText(coolingOffPeriodBeforeSigning.orZero()),
            userActions,
        )

        TimelineTileEnum.PENDING_SIGNATURE -> pendingSignatureTimeline(userActions)
        // PENDING_SIGNATURE_COSIGNER, any unlisted enum value and a null step all produce no
        // tiles.
        TimelineTileEnum.PENDING_SIGNATURE_COSIGNER -> emptyList()
        else -> emptyList()
    }
}
