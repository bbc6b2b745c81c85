package fr.lantabex.pulsar.comm.bapi.model.debiting

/**
 * Every income debiting search answers with the same list shape as the search by account.
 */
typealias IncomeDebitingsBapi = IncomeDebitingsSearchByAccountBapi

typealias IncomeDebitingItemBapi = IncomeDebitingsSearchByAccountItemBapi
