package fr.lantabex.pulsar.comm.promo.model

import unnamed.ji5

/**
 * Every instance delegates all list operations to its own new ArrayList.
 */
class PromoList : MutableList<PromoDto> by ArrayList(), ji5
