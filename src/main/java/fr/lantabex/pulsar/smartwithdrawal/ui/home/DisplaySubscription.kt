package fr.lantabex.pulsar.smartwithdrawal.ui.home

/**
 * Stateless singleton case of SmartWithdrawalHomeModel that carries no data.
 */
internal object DisplaySubscription : SmartWithdrawalHomeModel
