package fr.lantabex.pulsar.comm;

public final class R {

    public static final class drawable {
    }
}
