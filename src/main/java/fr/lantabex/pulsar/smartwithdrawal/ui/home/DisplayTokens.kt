package fr.lantabex.pulsar.smartwithdrawal.ui.home

/**
 * Stateless singleton case of SmartWithdrawalHomeModel, compared by identity.
 */
internal object DisplayTokens : SmartWithdrawalHomeModel
