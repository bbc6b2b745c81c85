package fr.lantabex.pulsar.sdkcenet.configuration
