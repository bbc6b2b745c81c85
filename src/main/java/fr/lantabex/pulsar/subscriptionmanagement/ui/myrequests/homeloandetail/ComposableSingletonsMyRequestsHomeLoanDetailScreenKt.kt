/*
 * Holds fixed composable lambdas that draw a sample home loan detail screen without live data.
 * sampleTopBar wraps noOpNavigationIcon in a title bar. sampleDetailContent builds five timeline
 * tiles, a loan information card, a visible completed-steps button and empty tag parameters. It
 * then passes them as a DisplayHomeLoanDetail state to homeLoanDetailScreen. Every callback is
 * empty, so the screen draws but does nothing when tapped.
 */
package fr.lantabex.pulsar.subscriptionmanagement.ui.myrequests.homeloandetail

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.lantabex.pulsar.compose.ui.NavigationIcon
import fr.lantabex.pulsar.compose.ui.TimelineStatus
import fr.lantabex.pulsar.compose.ui.TitleTopBar
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.empty
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromResources
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.subscriptionmanagement.R
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.HomeLoanPropertyUseTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan.enums.TimelineTileEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.UserActionItem
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.HomeLoanProjectTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.SalesModeTypeEnum
import fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.purchasefolder.enums.UserActionTypeEnum

/**
 * As vals of an object, these lambdas are created once and shared by every caller rather than
 * rebuilt on each use.
 */
internal object ComposableSingletonsMyRequestsHomeLoanDetailScreenKt {
    /**
     * The empty lambda given to NavigationIcon means tapping the icon has no effect.
     */
    val noOpNavigationIcon: @Composable() () -> Unit = @Composable { NavigationIcon {} }

    /**
     * The title is resolved from R.string.X through stringResource each time this lambda is
     * composed.
     */
    val sampleTopBar: @Composable() () -> Unit = @Composable {
            // The top bar reuses noOpNavigationIcon as its navigation icon, so it shows the same no-op
            // back button.
            TitleTopBar(
                stringResource(R.string.X),
                noOpNavigationIcon
            )
        }

    // Renders the detail screen with a fixed sample state.
    val sampleDetailContent: @Composable (PaddingValues) -> Unit = @Composable { innerPadding ->
        val statusList = listOf(
            TimelineUIModel(
                timelineTileEnum = TimelineTileEnum.CREATED_LIGHTING,
                timelineStatus = TimelineStatus.DONE,
                isFirst = true
            ),
            TimelineUIModel(
                timelineTileEnum = TimelineTileEnum.FINALIZATION_FOLDER_SIGN_ACTION,
                timelineStatus = TimelineStatus.DONE
            ),
            TimelineUIModel(
                timelineTileEnum = TimelineTileEnum.GRANTED_REQUEST,
                timelineStatus = TimelineStatus.DONE
            ),
            TimelineUIModel(
                timelineTileEnum = TimelineTileEnum.CONSULTATION_WAITING_FOR_COSIGNER,
                userActionList = listOf(
                    UserActionItem(UserActionTypeEnum.SIGN),
                    UserActionItem(UserActionTypeEnum.CHECK_OFFER),
                ),
                description = fromResources(R.string.o0),
                timelineStatus = TimelineStatus.ON_GOING
            ),
            TimelineUIModel(
                timelineTileEnum = TimelineTileEnum.RELEASE_OF_FUNDS,
                timelineStatus = TimelineStatus.TO_BE_DONE,
                isLast = true
            )
        )
        // Most card fields are preformatted strings of the kind toUIModel produces.
        // requirementType instead takes the resource id held by LAND_PURCHASE.label, and duration
        // formats resource F with the argument "23".
        val myRequestsHomeLoanCardUIModel = HomeLoanInformationUIModel(
            initialisationDate = "12 déc. 2022",
            initialisation = SalesModeTypeEnum.FACE_TO_FACE,
            statusCode = "30",
            propertyType = "Appartement",
            state = "Neuf",
            use = HomeLoanPropertyUseTypeEnum.MAIN_RESIDENCE,
            location = "13220",
            totalAmount = "456 000 €",
            requirementType = HomeLoanProjectTypeEnum.LAND_PURCHASE.label,
            duration = fromResources(R.string.F, "23")
        )
        // Visibility is set to true and the label is literal text through fromText rather than a
        // resource, so in this sample the button always appears with that wording.
        val completedStatesButtonUIModel = CompletedStatesButtonUIModel(
            completedStatesIcon = R.drawable.a,
            completedStatesLabel = fromText("Afficher 2 étapes terminées"),
            shouldDisplayCompletedStatesButton = true
        )
        // The request number is blank, the string factories are empty and there are no current
        // action codes, so nothing here identifies a real request.
        val parameters = MyRequestsDetailTagParameters(
            myRequestNumber = "",
            productRange = empty(),
            productType = empty(),
            currentActionsCode = emptyList(),
            requestedProduct = empty(),
        )
        // isTestMode is true. All four callbacks are empty, onRequestClick discards its three
        // arguments, and statusOrigin is a fixed title.
        homeLoanDetailScreen(
            myRequestsHomeLoanDetailState = MyRequestsHomeLoanDetailState.DisplayHomeLoanDetail(
                homeLoanStatusList = statusList,
                homeLoanInformationUIModel = myRequestsHomeLoanCardUIModel,
                completedEtapesButtonUIModel = completedStatesButtonUIModel,
                tagParameters = parameters,
                isTestMode = true,
            ),
            statusOrigin = "Mon titre",
            onBackClick = {},
            onRequestClick = { _, _, _ -> },
            onShowTileStatus = {},
            onCompletedStepsButtonClick = {}
        )
    }
}
