package fr.lantabex.pulsar.accounts

import fr.lantabex.pulsar.accounts.configuration.AccountsFeatures
import fr.lantabex.pulsar.accounts.configuration.areExternalAccountsDisplayedInSynthesis
import fr.lantabex.pulsar.accounts.configuration.findAccountsModuleConfiguration
import fr.lantabex.pulsar.accounts.configuration.isMapActivationEnabled
import fr.lantabex.pulsar.sdk.configuration.ModuleConfiguration
import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import java.lang.reflect.Proxy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountsFlagsTest {

    /** A configuration that answers only its module list, which is all the flag readers use. */
    private fun configurationOf(vararg modules: ModuleConfiguration): PulsarConfiguration =
        Proxy.newProxyInstance(
            PulsarConfiguration::class.java.classLoader,
            arrayOf(PulsarConfiguration::class.java)
        ) { _, method, _ ->
            if (method.name == "getModules") modules.toList() else throw UnsupportedOperationException(method.name)
        } as PulsarConfiguration

    @Test
    fun `the accounts module is found by its name`() {
        val accounts = ModuleConfiguration("accounts")
        val configuration = configurationOf(ModuleConfiguration("cards"), accounts)
        assertSame(accounts, configuration.findAccountsModuleConfiguration())
    }

    @Test
    fun `the map of a transaction detail follows its own flag`() {
        val on = ModuleConfiguration("accounts", featureMap = mapOf(AccountsFeatures.TRANSACTION_DETAIL_MAP to true))
        val off = ModuleConfiguration("accounts", featureMap = mapOf(AccountsFeatures.TRANSACTION_DETAIL_MAP to false))
        assertTrue(configurationOf(on).isMapActivationEnabled())
        assertFalse(configurationOf(off).isMapActivationEnabled())
    }

    @Test
    fun `external accounts are shown in the synthesis only when their flag is on`() {
        val module = ModuleConfiguration("accounts", featureMap = mapOf(AccountsFeatures.SHOW_EXTERNAL_ACCOUNTS to false))
        val configuration = configurationOf(module)
        assertFalse(configuration.areExternalAccountsDisplayedInSynthesis)
        module.setFeatureStatus(AccountsFeatures.SHOW_EXTERNAL_ACCOUNTS, true)
        assertTrue(configuration.areExternalAccountsDisplayedInSynthesis)
    }
}
