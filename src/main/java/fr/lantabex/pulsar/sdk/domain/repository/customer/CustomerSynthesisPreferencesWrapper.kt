/*
 * Caches one customer synthesis response in SharedPreferences as serialized text, together with
 * the time it was saved, both under keys passed through userMapper.appendUserHash. save writes
 * both entries; getCachedResponse and getCustomerSynthesisView read the payload, check its saved
 * time through isCacheValid and then deserialize it. When a read finds a payload saved twelve or
 * more months earlier, both entries are removed instead.
 */
package fr.lantabex.pulsar.sdk.domain.repository.customer

import android.content.SharedPreferences

import androidx.core.content.edit

import fr.lantabex.pulsar.comm.bapi.model.customersynthesisview.CustomerSynthesisView
import fr.lantabex.pulsar.comm.bapi.model.customersynthesisview.CustomerSynthesisViewBapiResponse
import fr.lantabex.pulsar.sdk.domain.mapper.ObjectMapperWrapper
import fr.lantabex.pulsar.sdk.domain.mapper.UserMapper
import fr.lantabex.pulsar.sdk.utils.date.DateFormatter
import fr.lantabex.pulsar.sdk.utils.date.parseDateTime
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse

import java.time.Clock
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.format.DateTimeParseException

import timber.log.Timber

class CustomerSynthesisPreferencesWrapper(
    private val objectMapper: ObjectMapperWrapper,
    private val clock: Clock,
    private val sharedPreferences: SharedPreferences,
    private val userMapper: UserMapper
) {

    companion object {
        private const val CUSTOMER_SYNTHESIS_KEY_SYNTHESIS = "CUSTOMER_SYNTHESIS_KEY_SYNTHESIS"
        private const val CUSTOMER_SYNTHESIS_KEY_DATE = "CUSTOMER_SYNTHESIS_KEY_DATE"
    }

    /**
     * Reading this property has a side effect: when the stored time is too old, both keys are
     * removed. A missing or unparseable time gives false through orFalse.
     */
    private val isCacheValid: Boolean
        get() = readStoredDate()?.run {
            // Cache valid for 12 months
            val validResult = Period.between(this.toLocalDate(), LocalDate.now(clock)).toTotalMonths() < 12
            if (!validResult) {
                // Cache expired, delete it
                sharedPreferences.edit {
                    remove(userMapper.appendUserHash(CUSTOMER_SYNTHESIS_KEY_DATE))
                    remove(userMapper.appendUserHash(CUSTOMER_SYNTHESIS_KEY_SYNTHESIS))
                }
            }
            validResult
        }.orFalse()

    fun getCustomerSynthesisView(): CustomerSynthesisView? =
        getCachedResponse()?.customerSynthesisView

    fun getCachedResponse(): CustomerSynthesisViewBapiResponse? {
        val rawResponse = sharedPreferences.getString(userMapper.appendUserHash(CUSTOMER_SYNTHESIS_KEY_SYNTHESIS), null)
        // Validity is checked only when payload text exists, and before parsing, so an expired
        // payload is deleted and never deserialized.
        return rawResponse?.takeIf { isCacheValid }?.let { parseResponse(it) }
    }

    private fun readStoredDate(): LocalDateTime? =
        sharedPreferences.getString(userMapper.appendUserHash(CUSTOMER_SYNTHESIS_KEY_DATE), "")?.let {
            try {
                it.parseDateTime(DateFormatter.isoMillisDateTime)
            } catch (e: DateTimeParseException) {
                Timber.e(e, "Error parsing date: $it")
                null
            }
        }

    private fun parseResponse(value: String): CustomerSynthesisViewBapiResponse =
        objectMapper.readFromStringAs(value, CustomerSynthesisViewBapiResponse::class.java)

    fun save(value: CustomerSynthesisViewBapiResponse?) {
        sharedPreferences.edit {
            // The timestamp and the payload are written in one edit block, using the same
            // isoMillisDateTime format that readStoredDate parses; the timestamp is written even
            // when value is null.
            putString(userMapper.appendUserHash(CUSTOMER_SYNTHESIS_KEY_DATE), DateFormatter.isoMillisDateTime.format(LocalDateTime.now(clock)))
            putString(userMapper.appendUserHash(CUSTOMER_SYNTHESIS_KEY_SYNTHESIS), value?.serializeResponse())
        }
    }

    /**
     * Unlike save, a null response writes nothing, so an existing cache and its timestamp stay as
     * they were.
     */
    fun saveIfPresent(synthesis: CustomerSynthesisViewBapiResponse?) {
        synthesis?.let {
            save(it)
        }
    }

    private fun CustomerSynthesisViewBapiResponse.serializeResponse(): String =
        objectMapper.writeAsString(this)
}
