package fr.lantabex.pulsar.subscriptionmanagement.domain.myrequests.model.homeloan
