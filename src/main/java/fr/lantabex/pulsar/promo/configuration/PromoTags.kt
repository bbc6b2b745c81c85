package fr.lantabex.pulsar.promo.configuration
