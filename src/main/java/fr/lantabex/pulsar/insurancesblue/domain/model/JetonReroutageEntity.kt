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
     * The typeRoutage field always carries "etna"; the bank is identified by bankId, whereas
     * ContextEntity uses bankCode. operationTypeCode goes to typeOperation unchanged.
     */
    fun toRequest(): JetonReroutageSjrRequestBlueWapi {
        return JetonReroutageSjrRequestBlueWapi(
            typeRoutage = EtnaOperationEnum.OPERATION_ROUTAGE.getCode(),
            idContrat = ShortIdentifierWapi(bankCode = pulsarConfig.userParameters.bankId, contractId),
            typeOperation = operationTypeCode
        )
    }
}
