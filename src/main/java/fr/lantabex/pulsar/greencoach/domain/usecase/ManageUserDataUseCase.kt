/*
 * Reads and clears a Simulation stored as a string under the USER_ADEME_RESULT preference, and
 * converts its results to tonnes. Each tonnes getter takes an already parsed Simulation and
 * divides the chosen value by 1000. It returns zero when computedResults, or the needed part of
 * it, is missing.
 */
package fr.lantabex.pulsar.greencoach.domain.usecase

import fr.lantabex.pulsar.greencoach.domain.model.Simulation
import fr.lantabex.pulsar.sdk.domain.dao.UserDataPreferencesDao
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orZero

internal class ManageUserDataUseCase(
    private val userStringPreferencesDao: UserDataPreferencesDao,
    private val objectMapperWrapper: ObjectMapperWrapper
) {

    /**
     * Parses the stored string with no emptiness check, unlike getBilanLabel.
     */
    fun getSimulation(): Simulation {
        return objectMapperWrapper.readFromStringAs(
            userStringPreferencesDao.getFeatureValue("USER_ADEME_RESULT"),
            Simulation::class.java
        )
    }

    /**
     * Example: alimentation 2500 gives 2.5. A missing computedResults or categories leaves d null,
     * and orZero turns that into 0.0.
     */
    fun getAlimentationTonnes(simulation: Simulation): Double {
        val categories = simulation.computedResults?.categories
        var d: Double? = null
        if (categories != null) {
            d = categories.alimentation / 1000
        }
        return d.orZero()
    }

    /**
     * Bilan can be null on its own, apart from computedResults. For example, bilan 9800 gives 9.8.
     */
    fun getBilanTonnes(simulation: Simulation): Double {
        val bilan = simulation.computedResults?.bilan
        var d: Double? = null
        if (bilan != null) {
            d = bilan / 1000
        }
        return d.orZero()
    }

    fun getDiversTonnes(simulation: Simulation): Double {
        val categories = simulation.computedResults?.categories
        var d: Double? = null
        if (categories != null) {
            d = categories.divers / 1000
        }
        return d.orZero()
    }

    fun getLogementTonnes(simulation: Simulation): Double {
        val categories = simulation.computedResults?.categories
        var d: Double? = null
        if (categories != null) {
            d = categories.logement / 1000
        }
        return d.orZero()
    }

    fun getServicesSocietauxTonnes(simulation: Simulation): Double {
        val categories = simulation.computedResults?.categories
        var d: Double? = null
        if (categories != null) {
            d = categories.servicessocietaux / 1000
        }
        return d.orZero()
    }

    fun getTransportTonnes(simulation: Simulation): Double {
        val categories = simulation.computedResults?.categories
        var d: Double? = null
        if (categories != null) {
            d = categories.transport / 1000
        }
        return d.orZero()
    }

    /**
     * Returns the raw bilan as text, not in tonnes. It returns an empty string when nothing is
     * stored or bilan is missing, so an empty value is never parsed.
     */
    fun getBilanLabel(): String {
        val stringValue = userStringPreferencesDao.getFeatureValue("USER_ADEME_RESULT")
        if (stringValue.isEmpty()) {
            return ""
        }
        val simulation: Simulation = objectMapperWrapper.readFromStringAs(stringValue, Simulation::class.java)
        return simulation.computedResults?.bilan?.toString() ?: ""
    }

    fun clearSimulation() {
        userStringPreferencesDao.removeFeature("USER_ADEME_RESULT")
    }
}
