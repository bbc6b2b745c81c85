/*
 * Renders a confirmation screen that asks the user whether their personal or professional review
 * details are still correct, answered with "no" and "yes" buttons. The caller supplies a
 * ReviewConfirmationInterstitialState, and the screen derives three things from it: the loader
 * overlay, the top bar title and back button, and the scrolling detail list. Detail rendering goes
 * from ReviewInterstitialLoadContent to one of two content composables, which build rows through
 * ReviewConfirmationInterstitialTitle and ReviewConfirmationInterstitialDetail. Clicks are only
 * forwarded through the three callbacks, so all navigation and state changes happen in the caller.
 */
package fr.lantabex.pulsar.profile.ui.interstitial.review.v2.confirmation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import fr.lantabex.pulsar.compose.theme.getTextRegular
import fr.lantabex.pulsar.compose.theme.getTitleMMedium
import fr.lantabex.pulsar.compose.ui.backButton
import fr.lantabex.pulsar.compose.ui.buttonPrimary
import fr.lantabex.pulsar.compose.ui.defaultDivider
import fr.lantabex.pulsar.compose.ui.detailedItem
import fr.lantabex.pulsar.compose.ui.ButtonDock
import fr.lantabex.pulsar.compose.ui.ContentLoader
import fr.lantabex.pulsar.compose.ui.rememberLoaderState
import fr.lantabex.pulsar.compose.ui.scaffold
import fr.lantabex.pulsar.compose.ui.topBar
import fr.lantabex.pulsar.compose.utils.Paddings
import fr.lantabex.pulsar.profile.R
import fr.lantabex.pulsar.profile.domain.model.ReviewEntity
import fr.lantabex.pulsar.profile.domain.model.ReviewProfessionalEntity
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.confirmation.ReviewConfirmationInterstitialState.LoadingPersonal
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.confirmation.ReviewConfirmationInterstitialState.LoadingProfessional
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.confirmation.ReviewConfirmationInterstitialState.ShowPersonal
import fr.lantabex.pulsar.profile.ui.interstitial.review.v2.confirmation.ReviewConfirmationInterstitialState.ShowProfessional
import fr.lantabex.pulsar.sdk.ui.mvi.GenericError
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.fromText
import fr.lantabex.pulsar.sdk.utils.resourcefactory.string.resolveString

/**
 * Stateless entry point: every visual decision is taken from the given state on each
 * recomposition, and the callbacks default to no-ops so previews can omit them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("LongMethod", "CyclomaticComplexMethod")
fun ReviewConfirmationInterstitialScreen(
    state: ReviewConfirmationInterstitialState,
    onNoClicked: () -> Unit = {},
    onYesClicked: () -> Unit = {},
    onTopBarClicked: () -> Unit = {},
) {
    // Remembered so the same loader instance survives recompositions while the branch below
    // switches it between loading, error and hidden.
    val loaderState = rememberLoaderState()

    // Both loading states show the loader, a GenericError shows its error view, and any other
    // state (ShowPersonal or ShowProfessional) hides it so the content underneath is visible.
    if (state is LoadingPersonal || state is LoadingProfessional) {
        loaderState.loading()
    } else if (state is GenericError) {
        loaderState.error()
    } else {
        loaderState.hide()
    }

    scaffold(
        topBar = {
            topBar(
                title = if (state is ShowProfessional || state is LoadingProfessional) {
                    // The professional title is used for ShowProfessional and LoadingProfessional;
                    // every other state, including LoadingPersonal and GenericError, falls back to
                    // the personal title.
                    stringResource(id = R.string.interstitial_review_professional_title)
                } else {
                    stringResource(id = R.string.interstitial_review_personal_title)
                },
                navigationIcon = {
                    if (state is ShowPersonal && state.isReviewEi) {
                        // The back arrow appears only for a ShowPersonal state whose isReviewEi is
                        // true; in all other states the navigation slot stays empty.
                        backButton { onTopBarClicked() }
                    }
                },
            )
        },
        overlay = { ContentLoader(loaderState) },
        content = { paddingValues ->
            if (state is ShowPersonal || state is ShowProfessional) {
                // The content slot draws nothing in loading or error states, so only the overlay
                // is visible there; the scaffold's paddingValues are not applied here.
                Column(modifier = Modifier.fillMaxSize()) {
                    // The weight of 1f gives this scrolling column all height not used by
                    // ButtonDock, which keeps the buttons pinned at the bottom while long detail
                    // lists scroll.
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .weight(weight = 1f)
                    ) {
                        ReviewInterstitialLoadContent(state)
                    }

                    ButtonDock {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(Paddings.spacing16)
                        ) {
                            // Takes half of the row's width, with 8 of end padding that forms half
                            // of the gap between the two buttons.
                            buttonPrimary(
                                text = stringResource(R.string.interstitial_review_no_button),
                                modifier = Modifier
                                    .fillMaxWidth(0.5f)
                                    .padding(end = Paddings.spacing8),
                                onClick = { onNoClicked() }
                            )

                            // fillMaxWidth(1f) fills the width left after the first button, so the
                            // two buttons split the row evenly, with a combined gap of 16.
                            buttonPrimary(
                                text = stringResource(R.string.interstitial_review_yes_button),
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .padding(start = Paddings.spacing8),
                                onClick = { onYesClicked() }
                            )
                        }
                    }
                }
            }
        },
    )
}

/**
 * Chooses the content by state subtype; for any other state it emits nothing, though the screen
 * calls it only for the two Show states.
 */
@Composable
fun ReviewInterstitialLoadContent(state: ReviewConfirmationInterstitialState) {
    if (state is ShowPersonal) {
        ReviewPersonalInformationContent(state)
    } else if (state is ShowProfessional) {
        ReviewProfessionalInformationContent(state)
    }
}

/**
 * Shows the resolved title followed by the address and pay rows, plus a job row depending on
 * isReviewEi; the entity's country is not displayed.
 */
@Composable
fun ReviewPersonalInformationContent(state: ShowPersonal) {
    val reviewEntity = state.informations

    ReviewConfirmationInterstitialTitle(state.title.resolveString(LocalContext.current))

    ReviewConfirmationInterstitialDetail(
        title = stringResource(R.string.interstitial_review_address_label),
        details = reviewEntity.address
    )
    ReviewConfirmationInterstitialDetail(
        title = stringResource(R.string.interstitial_review_pay_label),
        details = reviewEntity.pay
    )

    // When isReviewEi is true, the job row is left out, so the list has two rows instead of three.
    if (!state.isReviewEi) {
        ReviewConfirmationInterstitialDetail(
            title = stringResource(R.string.interstitial_review_job_label),
            details = reviewEntity.job
        )
    }
}

/**
 * Always shows five rows in a fixed order: professional address, income, year income, SIREN number
 * and job.
 */
@Composable
fun ReviewProfessionalInformationContent(state: ShowProfessional) {
    val reviewEntity = state.informations

    // The title is a string-resource-factory value, so it is resolved against the current
    // composition's Context before it reaches the Text.
    ReviewConfirmationInterstitialTitle(state.title.resolveString(LocalContext.current))

    ReviewConfirmationInterstitialDetail(
        title = stringResource(R.string.interstitial_review_professional_address_label),
        details = reviewEntity.address
    )
    ReviewConfirmationInterstitialDetail(
        title = stringResource(R.string.interstitial_review_income_label),
        details = reviewEntity.income
    )
    ReviewConfirmationInterstitialDetail(
        title = stringResource(R.string.interstitial_review_year_income_label),
        details = reviewEntity.yearIncome
    )
    ReviewConfirmationInterstitialDetail(
        title = stringResource(R.string.interstitial_review_siren_label),
        details = reviewEntity.sirenNumber
    )
    ReviewConfirmationInterstitialDetail(
        title = stringResource(R.string.interstitial_review_job_label),
        details = reviewEntity.job
    )
}

/**
 * Builds one labelled row: the label is the headline, the value is the supporting text.
 */
@Composable
fun ReviewConfirmationInterstitialDetail(
    title: String,
    details: String,
) {
    detailedItem(
        headline = title,
        supporting = details,
    )

    // A divider follows every row, including the last one in the list.
    defaultDivider()
}

/**
 * Centered, full-width heading placed above the detail rows, using the theme's title style and
 * regular text color.
 */
@Composable
fun ReviewConfirmationInterstitialTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier
            .padding(Paddings.spacing16)
            .fillMaxWidth(),
        style = MaterialTheme.typography.getTitleMMedium,
        color = MaterialTheme.colorScheme.getTextRegular,
        textAlign = TextAlign.Center
    )
}

/**
 * Personal state with isReviewEi true, which shows the back button and hides the job row.
 */
@Preview
@Composable
fun PreviewPersonalInformationWhenIsReviewEi() {
    ReviewConfirmationInterstitialScreen(
        state = ShowPersonal(
            title = fromText("title"),
            informations = ReviewEntity(
                address = previewReviewEntity.address,
                country = previewReviewEntity.country,
                pay = previewReviewEntity.pay,
                job = previewReviewEntity.job
            ),
            isReviewEi = true
        ),
        onNoClicked = {},
        onYesClicked = {},
        onTopBarClicked = {}
    )
}

/**
 * Personal state with isReviewEi false, which shows no back button and includes the job row.
 */
@Preview
@Composable
fun PreviewReviewCCWhenIsPart() {
    ReviewConfirmationInterstitialScreen(
        state = ShowPersonal(
            title = fromText("title"),
            informations = ReviewEntity(
                address = previewReviewEntity.address,
                country = previewReviewEntity.country,
                pay = previewReviewEntity.pay,
                job = previewReviewEntity.job
            ),
            isReviewEi = false
        ),
        onNoClicked = {},
        onYesClicked = {},
        onTopBarClicked = {}
    )
}

/**
 * Professional state, which uses the professional top bar title and lists all five professional
 * rows.
 */
@Preview
@Composable
fun PreviewReviewEi() {
    ReviewConfirmationInterstitialScreen(
        state = ShowProfessional(
            title = fromText("Alex, vos informations professionnelles sont-elles à jour ?"),
            informations = ReviewProfessionalEntity(
                address = previewReviewEntity.address,
                income = "1 541 178 €",
                yearIncome = "2021",
                sirenNumber = "391707798",
                job = "job"
            ),
        ),
        onNoClicked = {},
        onYesClicked = {},
        onTopBarClicked = {}
    )
}

/**
 * Shared sample data used only by the previews in this file.
 */
private val previewReviewEntity = ReviewEntity(
    address = "1 Rue de l'Exemple 00000 EXEMPLEVILLE",
    country = "France",
    job = "Employes de commerce",
    pay = "Entre 1 501 et 3 000 € nets/mois"
)
