package fr.lantabex.pulsar.comm.utils
