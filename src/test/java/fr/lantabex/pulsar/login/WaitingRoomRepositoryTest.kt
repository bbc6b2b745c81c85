package fr.lantabex.pulsar.login

import fr.lantabex.pulsar.comm.waitingroom.WaitingRoomApi
import fr.lantabex.pulsar.login.domain.repository.WaitingRoomRepository
import fr.lantabex.pulsar.sdk.configuration.general.GeneralFeatures
import fr.lantabex.pulsar.sdk.datasource.trusteddevice.TerminalIdProvider
import org.junit.Assert.assertTrue
import org.junit.Test

class WaitingRoomRepositoryTest {

    /** With the waiting room feature off, start-up goes on without any call to the service. */
    @Test
    fun withTheFeatureOffTheCheckPassesWithoutAskingTheService() {
        val calls = mutableListOf<Call>()
        val config = configuration(module("general", features = mapOf(GeneralFeatures.WAITING_ROOM to false)))

        WaitingRoomRepository(untouched<WaitingRoomApi>(), recording<TerminalIdProvider>(calls), config)
            .checkServiceAvailability()
            .test()
            .assertComplete()
        assertTrue(calls.isEmpty())
    }
}
