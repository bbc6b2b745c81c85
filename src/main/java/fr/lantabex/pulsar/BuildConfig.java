package fr.lantabex.pulsar;

public final class BuildConfig {}
