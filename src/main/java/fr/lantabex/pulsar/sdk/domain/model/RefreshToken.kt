/*
 * Holds a refresh token with its issue day, converts to and from the stored entity through epoch
 * days, and reports expiry.
 */
package fr.lantabex.pulsar.sdk.domain.model

import fr.lantabex.pulsar.sdk.domain.model.login.RefreshTokenEntity
import java.time.LocalDate

data class RefreshToken(val token: String? = null, val date: LocalDate? = null) {

    /**
     * Validity in days: a token saved on day 0 has expired from day 29, and willExpire turns true
     * from day 15.
     */
    private val tokenValidity = 28L

    constructor(refreshTokenEntity: RefreshTokenEntity?) : this(
        token = refreshTokenEntity?.token,
        date = refreshTokenEntity?.date?.toLong()?.let(LocalDate::ofEpochDay)
    )

    fun hasExpired() = verifyExpiration(tokenValidity)

    fun willExpire() = verifyExpiration(tokenValidity / 2)

    private fun verifyExpiration(tokenValidity: Long) =
        if (token == null) {
            true
        } else if (date == null || LocalDate.now().isAfter(date.plusDays(tokenValidity))) {
            true
        } else {
            false
        }

    fun toEntity() = RefreshTokenEntity(
        token = token,
        date = date?.toEpochDay()
    )
}
