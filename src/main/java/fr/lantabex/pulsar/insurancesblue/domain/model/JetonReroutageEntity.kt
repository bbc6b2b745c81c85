package fr.lantabex.pulsar.insurancesblue.domain.model

import fr.lantabex.pulsar.sdk.configuration.PulsarConfiguration
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.ShortIdentifierWapi
import fr.lantabex.pulsar.sdkblue.datasource.wapi.model.jetonreroutage.JetonReroutageSjrRequestBlueWapi

class JetonReroutageEntity(
    private val operationTypeCode: String,
    private val contractId: String,
    private val pulsarConfig: PulsarConfiguration
) {

    /**
     * The etna field always carries "etna"; the bank is identified by bankId, whereas
     * ContextEntity uses bankCode. operationTypeCode goes to offerCode unchanged.
     */
    fun toRequest(): JetonReroutageSjrRequestBlueWapi {
        return JetonReroutageSjrRequestBlueWapi(
            etna = EtnaOperationEnum.OPERATION_ROUTAGE.getCode(),
            id = ShortIdentifierWapi(bankId = pulsarConfig.userParameters.bankId, contractId),
            offerCode = operationTypeCode
        )
    }
}
