package fr.lantabex.pulsar.smartwithdrawal.ui.home

/**
 * Stateless singleton case of SmartWithdrawalHomeModel, with one shared instance.
 */
internal object DisplayContact : SmartWithdrawalHomeModel
