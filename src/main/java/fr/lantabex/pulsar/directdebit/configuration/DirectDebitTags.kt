package fr.lantabex.pulsar.directdebit.configuration
