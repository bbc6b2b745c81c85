package fr.lantabex.pulsar.appcommon

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import fr.lantabex.pulsar.appcommon.databinding.AppTutorialFragmentBinding
import fr.lantabex.pulsar.appcommon.databinding.CoachNotificationsAccountsTutorialFragmentBinding
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitCompanyMandatesFragmentBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The tutorial page layouts hold every view their bindings look up. (The account and content tutorial pages, the
 * direct debits' core mandates mock page and the "more" menu show in DirectDebitTutorialJobsTest and
 * AppCommonJobsTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TutorialLayoutsTest {

    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), fr.lantabex.pulsar.ui.R.style.Theme_Pulsar)
    )

    @Test
    fun `the tutorial page template binds its content frame, bottom bar and overlay`() {
        val binding = AppTutorialFragmentBinding.bind(inflater.inflate(R.layout.app_tutorial_fragment, null, false))
        assertNotNull(binding.overlay.progressBar)
        assertNotNull(binding.bottomNavigation.bottomNav.menu.findItem(R.id.navigation_accounts))
    }

    @Test
    fun `the coach notifications tutorial page binds its overlay`() {
        val binding = CoachNotificationsAccountsTutorialFragmentBinding.bind(
            inflater.inflate(R.layout.coach_notifications_accounts_tutorial_fragment, null, false)
        )
        assertNotNull(binding.overlay.topImage)
        assertNotNull(binding.overlay.bottomImage)
    }

    @Test
    fun `the direct debit company mandates mock page binds its list`() {
        assertNotNull(
            DirectDebitCompanyMandatesFragmentBinding.bind(
                inflater.inflate(R.layout.direct_debit_company_mandates_fragment, null, false)
            ).companyMandateRecyclerView
        )
    }
}
