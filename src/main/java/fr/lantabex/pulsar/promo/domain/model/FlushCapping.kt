/*
 * Decides, from a capping type, a duration in days and a start date, whether a capping period has
 * elapsed since a given last-clear date. Each DTO constructor pulls duration, type code and start
 * from its template and passes them to the three-value constructor. That constructor falls back to
 * NEVER when the duration is missing or not positive. isCapped then dispatches on the type to a
 * one-off check or a repeating check. equals and hashCode compare the same three fields.
 */
package fr.lantabex.pulsar.promo.domain.model

import fr.lantabex.pulsar.comm.promo.model.TemplateDataClientDto
import fr.lantabex.pulsar.comm.promo.model.TemplateDataContractDto
import fr.lantabex.pulsar.comm.promo.model.TemplateDataNativeAdDto
import fr.lantabex.pulsar.comm.promo.model.TemplateDataNewsDto
import fr.lantabex.pulsar.sdk.utils.date.isOnOrAfter
import fr.lantabex.pulsar.sdk.utils.date.isOnOrBefore
import fr.lantabex.pulsar.sdk.utils.date.toLocalDateTime
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class FlushCapping(
    private val typeCappingFrequency: TypeCappingFrequency,
    private val duration: Long?,
    private val start: LocalDateTime?,
) {
    constructor(
        templateDataDto: TemplateDataNativeAdDto?
    ) : this(
        templateDataDto?.cappingFrequencyDuration,
        templateDataDto?.cappingFrequencyType,
        templateDataDto?.cappingFrequencyStart.toLocalDateTime()
    )

    constructor(
        templateDataNewsDto: TemplateDataNewsDto?
    ) : this(
        templateDataNewsDto?.cappingFrequencyDuration,
        templateDataNewsDto?.cappingFrequencyType,
        templateDataNewsDto?.cappingFrequencyStart.toLocalDateTime()
    )

    constructor(
        templateDataClientDto: TemplateDataClientDto?
    ) : this(
        templateDataClientDto?.cappingResetDuration,
        templateDataClientDto?.cappingResetType,
        templateDataClientDto?.cappingResetStart.toLocalDateTime()
    )

    constructor(
        templateDataContractDto: TemplateDataContractDto?
    ) : this(
        templateDataContractDto?.cappingResetDuration,
        templateDataContractDto?.cappingResetType,
        templateDataContractDto?.cappingResetStart.toLocalDateTime()
    )

    /**
     * A duration of 5 with code "periodic" gives PERIODIC. A duration of 0 or null gives NEVER
     * whatever the code. An unknown code with a positive duration also ends as NEVER through
     * fromCode.
     */
    constructor(
        durationCappingFrequency: Long?,
        typeCappingFrequency: String?,
        startCappingFrequency: LocalDateTime?
    ) : this(
        if ((durationCappingFrequency ?: 0) > 0) {
            TypeCappingFrequency.fromCode(typeCappingFrequency)
        } else {
            TypeCappingFrequency.NEVER
        },
        durationCappingFrequency,
        startCappingFrequency
    )

    /**
     * True once duration days have passed since the start date, unless the last clear already
     * falls after that start. Example: with start 1 March and duration 10, from 11 March today
     * minus 10 reaches 1 March, so the result is capped; on 10 March it is not. A missing start or
     * duration gives false.
     */
    private fun isOnceCapped(
        lastDateClear: LocalDate?,
        startCappingFrequency: LocalDateTime?,
        durationCappingFrequency: Long?
    ): Boolean {
        if(startCappingFrequency != null && durationCappingFrequency != null) {
            startCappingFrequency.toLocalDate().let {
                // Check if the last clear is before the begining of capping
                if (lastDateClear != null && !lastDateClear.isOnOrBefore(it)) return false

                // Check if the end of the promo is in the closed interval [start, today]
                return LocalDate.now().minusDays(durationCappingFrequency).isOnOrAfter(it)
            }
        }
        return false
    }

    /**
     * Finds the latest period boundary on or before today as today minus (days since start modulo
     * duration). It caps only if that boundary is after the later of start and last clear.
     * Example: with start 1 March, duration 7 and today 16 March, 15 days leave remainder 1, so
     * the boundary is 15 March. A clear on 10 March gives capped; a clear on 15 March does not.
     * Before start, the negative remainder moves the boundary to start or earlier, so the result
     * is false. A zero duration would make the modulo throw.
     */
    private fun isPeriodicCapped(
        lastDateClear: LocalDate?,
        startCappingFrequency: LocalDateTime?,
        durationCappingFrequency: Long?
    ): Boolean {
        return if(startCappingFrequency != null && durationCappingFrequency != null) {
            startCappingFrequency.toLocalDate().let { startCapping ->
                LocalDate.now().let { now ->
                    now.minusDays(
                        ChronoUnit.DAYS.between(startCapping, now) % durationCappingFrequency
                    ).isAfter(
                        if (lastDateClear != null && lastDateClear.isAfter(startCapping)) {
                            lastDateClear
                        } else {
                            startCapping
                        }
                    )
                }
            }
        } else false
    }

    fun isCapped(lastDateClear: LocalDate?): Boolean = when(typeCappingFrequency) {
        TypeCappingFrequency.ONCE -> isOnceCapped(lastDateClear, start, duration)
        TypeCappingFrequency.PERIODIC -> isPeriodicCapped(lastDateClear, start, duration)
        TypeCappingFrequency.NEVER -> false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlushCapping) return false

        if (typeCappingFrequency != other.typeCappingFrequency) return false
        if (duration != other.duration) return false
        if (start != other.start) return false

        return true
    }

    override fun hashCode(): Int {
        var result = typeCappingFrequency.hashCode()
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (start?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FlushCapping(typeCappingFrequency=$typeCappingFrequency, " +
                "durationCappingFrequency=$duration, startCappingFrequency=$start)"
    }
}
