package fr.lantabex.pulsar.sdk.domain.model

import fr.lantabex.pulsar.comm.bapi.model.ShortTypologyBapi

/**
 * POJO Homemade for ShortTypologyBapi
 *
 * @property  bpceCode code defined by enum BpceCode
 * @property  label the label
 */
data class SubscribeItem(
    val bpceCode: BpceCode = BpceCode.Private,
    val label: String = ""
) {
    /**
     * A null label becomes empty, a null code gives Private, and a code with no matching BpceCode
     * throws.
     */
    constructor(dto: ShortTypologyBapi) : this(
        bpceCode = dto.findBpceCode(),
        label = dto.label ?: ""
    )

    fun toDto(): ShortTypologyBapi {
        // bpceCode is never null and always one of values(), so this yields bpceCode's own code.
        val intCode = (BpceCode.values().firstOrNull { it == bpceCode } as? BpceCode)
            ?.code
        return ShortTypologyBapi(
            code = intCode,
            label = label
        )
    }
}
