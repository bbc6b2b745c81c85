package fr.lantabex.pulsar.appcommon

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import fr.lantabex.pulsar.appcommon.databinding.AccountTutorialFragmentBinding
import fr.lantabex.pulsar.appcommon.databinding.AppTutorialFragmentBinding
import fr.lantabex.pulsar.appcommon.databinding.CoachNotificationsAccountsTutorialFragmentBinding
import fr.lantabex.pulsar.appcommon.databinding.CommonContentTutorialFragmentBinding
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitCompanyMandatesFragmentBinding
import fr.lantabex.pulsar.directdebit.databinding.DirectDebitTransactionsFragmentBinding
import fr.lantabex.pulsar.appcommon.databinding.ExtraMenuActivityBinding
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The tutorial page layouts and the "more" menu screen hold every view their bindings look up.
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
    fun `the account tutorial page binds its arrow overlay`() {
        val binding = AccountTutorialFragmentBinding.bind(inflater.inflate(R.layout.account_tutorial_fragment, null, false))
        assertNotNull(binding.arrowOverlay.arrowImage)
    }

    @Test
    fun `the more menu screen inflates with its own layout`() {
        assertNotNull(ExtraMenuActivityBinding.inflate(inflater).recyclerView)
    }

    @Test
    fun `the content tutorial pages bind their arrow overlay, under both of their layout names`() {
        for (layout in listOf(R.layout.common_content_tutorial_fragment, R.layout.e)) {
            val binding = CommonContentTutorialFragmentBinding.bind(inflater.inflate(layout, null, false))
            assertNotNull(binding.arrowOverlay.footerView)
        }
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
    fun `the direct debit mock pages bind the direct debit lists`() {
        assertNotNull(DirectDebitTransactionsFragmentBinding.bind(inflater.inflate(R.layout.h, null, false)).recyclerViewDirectDebit)
        assertNotNull(
            DirectDebitCompanyMandatesFragmentBinding.bind(
                inflater.inflate(R.layout.direct_debit_company_mandates_fragment, null, false)
            ).companyMandateRecyclerView
        )
    }
}
