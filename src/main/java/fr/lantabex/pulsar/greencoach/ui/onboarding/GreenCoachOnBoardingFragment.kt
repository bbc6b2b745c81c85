/*
 * Shows four tutorial pages with progress bullets and tabs at the top, each paired by position
 * with a button model from the Koin-injected presenter. Clicks go to the presenter, which calls
 * back showNextPage to advance or navigateToGreenCoach to open GreenCoachMainActivity and finish
 * the host activity.
 */
package fr.lantabex.pulsar.greencoach.ui.onboarding

import android.content.Intent
import fr.lantabex.pulsar.greencoach.R
import fr.lantabex.pulsar.greencoach.ui.main.GreenCoachMainActivity
import fr.lantabex.pulsar.sdk.ui.onboarding.OnBoardingPageFragment
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialButtonModel
import fr.lantabex.pulsar.sdk.ui.promotionalinterstitial.TutorialOverlayFragment
import org.koin.android.ext.android.inject

class GreenCoachOnBoardingFragment : TutorialOverlayFragment<GreenCoachOnBoardingFragmentContract.View,
        GreenCoachOnBoardingFragmentContract.Presenter>(),
        GreenCoachOnBoardingFragmentContract.View {

    private val presenterLazy = inject<GreenCoachOnBoardingFragmentContract.Presenter>()
    override val presenter by presenterLazy

    /**
     * Evaluated once, while the fragment is constructed, which resolves the lazy presenter at that
     * moment; its four entries line up with the four pages below.
     */
    override val buttonModels: List<TutorialButtonModel> = presenter.getButtonActionList()

    override val showProgressBullets = true

    // Built on each access, as the strings need an attached fragment
    override val pageItems: List<OnBoardingPageFragment>
        get() = listOf(
            OnBoardingPageFragment.newInstance(
                getString(R.string.X0),
                R.drawable.c,
                getString(R.string.W0),
                R.layout.q
            ),
            OnBoardingPageFragment.newInstance(
                getString(R.string.b1),
                R.drawable.e,
                getString(R.string.a1),
                R.layout.q
            ),
            OnBoardingPageFragment.newInstance(
                getString(R.string.d1),
                R.drawable.b,
                getString(R.string.c1),
                R.layout.q
            ),
            OnBoardingPageFragment.newInstance(
                getString(R.string.Z0),
                R.drawable.d,
                getString(R.string.Y0),
                R.layout.q
            )
        )

    override val tabPosition: TabPosition = TabPosition.POSITION_TOP

    override fun showNextPage() {
        goToNextPage()
    }

    /**
     * Does nothing when the fragment has no activity; otherwise it starts the main screen from the
     * host and then finishes the host, removing onboarding from the back stack.
     */
    override fun navigateToGreenCoach() {
        activity?.let { activity ->
            activity?.let { activity?.startActivity(Intent(it, GreenCoachMainActivity::class.java)) }
            activity.finish()
        }
    }
}
