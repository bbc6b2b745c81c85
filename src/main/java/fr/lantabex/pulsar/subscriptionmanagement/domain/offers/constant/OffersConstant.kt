package fr.lantabex.pulsar.subscriptionmanagement.domain.offers.constant
