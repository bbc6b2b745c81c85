/*
 * Fetches Wise transfer data from two API facades: the FAQ and currency lists come from
 * riaApiFacade, and quotes come from the main transfer API. Each call returns a Single whose reply
 * one shared mapper turns into a domain entity, and no state is kept between calls.
 */
package fr.lantabex.pulsar.transfer.domain.repository

import fr.lantabex.pulsar.comm.bapi.services.transfer.TransferApi
import fr.lantabex.pulsar.comm.ria.services.TransferWiseRiaApi
import fr.lantabex.pulsar.transfer.domain.mapper.WiseMapper
import fr.lantabex.pulsar.transfer.domain.model.wise.CurrenciesEntity
import fr.lantabex.pulsar.transfer.domain.model.wise.FaqWiseEntity
import fr.lantabex.pulsar.transfer.domain.model.wise.WiseQuote
import io.reactivex.rxjava3.core.Single

class TransferWiseRepository(
    private val apiFacade: TransferApi,
    private val riaApiFacade: TransferWiseRiaApi,
    private val wiseMapper: WiseMapper
) {

    fun getFaq(): Single<FaqWiseEntity> =
        riaApiFacade.getFaq()
            .map { wiseMapper.toFaqWiseEntity(it) }

    fun getCurrencies(): Single<CurrenciesEntity> =
        riaApiFacade.getCurrencies()
            .map { wiseMapper.toCurrenciesEntity(it) }

    /**
     * The quote is both input and output: it becomes a simulator request, and the reply is mapped
     * back into a WiseQuote.
     */
    fun getQuote(quote: WiseQuote): Single<WiseQuote> =
        apiFacade.getTransferWiseQuote(wiseMapper.toSimulatorInteraction(quote))
            .map { wiseMapper.toWiseQuote(it) }
}
