/*
 * Route keys for the contract synthesis service, one for each view type.
 */
package fr.lantabex.pulsar.comm.bapi.services.contractsynthesis

import fr.lantabex.pulsar.comm.RouteKey

enum class ContractSynthesisRoutes : RouteKey {
    ACCOUNT_SYNTHESIS_VIEW,
    LOAN_SYNTHESIS_VIEW,
}
