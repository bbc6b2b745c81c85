package fr.lantabex.pulsar.smartwithdrawal.domain
