/*
 * Turns five kinds of promotion DTO into one comparable value. Id and date must be present, while
 * name, CRM code and segment default to empty strings. equals and hashCode cover all five fields,
 * so promotions built from different DTO kinds compare equal when those values match.
 */
package fr.lantabex.pulsar.promo.domain.model

import fr.lantabex.pulsar.comm.promo.model.PromoClientDto
import fr.lantabex.pulsar.comm.promo.model.PromoContractDto
import fr.lantabex.pulsar.comm.promo.model.PromoNativeAdDto
import fr.lantabex.pulsar.comm.promo.model.PromoNewsAndTipsDto
import fr.lantabex.pulsar.comm.promo.model.PromoNewsDto
import fr.lantabex.pulsar.sdk.utils.date.toLocalDateTime
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import java.time.LocalDateTime

class PromoInfo(
    val id: Int,
    val name: String,
    val date: LocalDateTime,
    val bpceCRM: String,
    val mobileSegment: String
) {

    /**
     * legacy picks where the segment comes from: the nested promoData field when true, the
     * segment's name otherwise. In every constructor, a null id or a date that fails to convert
     * throws IllegalStateException with the given message.
     */
    constructor(
        dto: PromoNativeAdDto,
        legacy: Boolean
    ) : this(
        id = checkNotNull(dto.id) { "id is mandatory" },
        name = dto.name.orEmpty(),
        date = checkNotNull(dto.date.toLocalDateTime()) { "date is mandatory" },
        bpceCRM = dto.crmBpce.orEmpty(),
        mobileSegment = if (legacy) {
            dto.promoData?.mobileSegment.orEmpty()
        } else {
            dto.segment?.name.orEmpty()
        }
    )

    constructor(dto: PromoNewsDto) : this(
        id = checkNotNull(dto.id) { "id is mandatory" },
        name = dto.name.orEmpty(),
        date = checkNotNull(dto.date.toLocalDateTime()) { "date is mandatory" },
        bpceCRM = dto.crmBpce.orEmpty(),
        mobileSegment = dto.segment?.name.orEmpty()
    )

    constructor(dto: PromoNewsAndTipsDto) : this(
        id = checkNotNull(dto.id) { "id is mandatory" },
        name = dto.name.orEmpty(),
        date = checkNotNull(dto.date.toLocalDateTime()) { "date is mandatory" },
        bpceCRM = dto.crmBpce.orEmpty(),
        mobileSegment = dto.segment?.name.orEmpty()
    )

    constructor( dto: PromoClientDto) : this(
        id = checkNotNull(dto.id) { "id is mandatory" },
        name = dto.name.orEmpty(),
        date = checkNotNull(dto.date.toLocalDateTime()) { "date is mandatory" },
        bpceCRM = dto.crmBpce.orEmpty(),
        mobileSegment = dto.segment?.name.orEmpty()
    )

    constructor( dto: PromoContractDto) : this(
        id = checkNotNull(dto.id) { "id is mandatory" },
        name = dto.name.orEmpty(),
        date = checkNotNull(dto.date.toLocalDateTime()) { "date is mandatory" },
        bpceCRM = dto.crmBpce.orEmpty(),
        mobileSegment = dto.segment?.name.orEmpty()
    )

    /**
     * Any other type, including null, yields false; otherwise every field must match, with the
     * last two checked through matchesCrmAndSegment.
     */
    override fun equals(other: Any?): Boolean {
        val otherItem = if (other is PromoInfo) other else null
        return (otherItem != null
                && id == otherItem.id
                && name == otherItem.name
                && date == otherItem.date
                && matchesCrmAndSegment(otherItem)).orFalse()
    }

    private fun matchesCrmAndSegment(other: PromoInfo): Boolean =
        bpceCRM == other.bpceCRM && mobileSegment == other.mobileSegment

    /**
     * Combines the same five fields that equals compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + date.hashCode()
        result = 31 * result + bpceCRM.hashCode()
        result = 31 * result + mobileSegment.hashCode()
        return result
    }

    companion object
}
