/*
 * Shows a four-page card onboarding tutorial in a tutorial overlay. Its buttons come from an
 * injected presenter. A button press reaches the presenter, which calls back nextPage, discover or
 * cancelOnboarding here. nextPage moves the pager, and the other two call navigateToManage or
 * complete on the injected use case.
 */
package fr.lantabex.pulsar.cards.ui.onboarding

import androidx.fragment.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import fr.lantabex.pulsar.cards.R
import fr.lantabex.pulsar.cards.domain.onboarding.steps.CardOnBoardingUseCase
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingContainerCallback
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialButtonModel
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialOverlayFragment
import org.koin.android.ext.android.inject

class CardOnBoardingFragment :
    TutorialOverlayFragment<CardOnBoardingContract.View, CardOnBoardingContract.Presenter>(),
    CardOnBoardingContract.View,
    OnBoardingContainerCallback {

    /**
     * Nothing here reassigns this, so the progress bullets stay hidden.
     */
    private var showProgressBars = false

    private val injectedPresenter by inject<CardOnBoardingContract.Presenter>()

    /**
     * Built while the fragment is constructed, so injectedPresenter must stay declared above this
     * line or presenter would read it before it is set.
     */
    override val presenter: CardOnBoardingContract.Presenter get() = injectedPresenter

    /**
     * Evaluated once while the fragment is constructed, so the Koin presenter must already be
     * resolvable at that moment.
     */
    override val buttonModels: List<TutorialButtonModel> = presenter.getButtonActionList()

    override val showProgressBullets: Boolean get() = showProgressBars

    /**
     * Because this is a getter, each read builds four new page fragments, each from two strings
     * and a raw resource.
     */
    override val pageItems: List<Fragment>
        get() = listOf(
            CardOnboardingNumberedPageFragment.newInstance(
                getString(R.string.e3),
                getString(R.string.d3),
                R.raw.onboarding_setup
            ),
            CardOnboardingNumberedPageFragment.newInstance(
                getString(R.string.g3),
                getString(R.string.f3),
                R.raw.onboarding_max
            ),
            CardOnboardingNumberedPageFragment.newInstance(
                getString(R.string.i3),
                getString(R.string.h3),
                R.raw.onboarding_online
            ),
            CardOnboardingNumberedPageFragment.newInstance(
                getString(R.string.l3),
                getString(R.string.k3),
                R.raw.onboarding_notifications
            )
        )

    override val tabPosition: TabPosition = TabPosition.POSITION_TOP

    override fun cancelOnboarding() {
        useCase.complete()
    }

    override fun onPageSelected(position: Int) {
    }

    override fun nextPage() {
        goToNextPage()
    }

    override fun discover() {
        useCase.navigateToManage()
    }

    /**
     * Resolved lazily and used only in action callbacks, so declaring it after the other members
     * causes no problem.
     */
    private val useCase by inject<CardOnBoardingUseCase>()

    /**
     * The view returned by the base class is discarded, and only the K0 layout is returned, so
     * super runs just for its side effects.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): android.view.View? {
        super.onCreateView(inflater, container, bundle)
        return inflater.inflate(R.layout.K0, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setHasOptionsMenu(false)
    }

    companion object {
        fun create() = CardOnBoardingFragment()
    }
}
