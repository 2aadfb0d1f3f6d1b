/*
 * Holds the resource ID of one dimension, corner_radius; no instances can be made.
 */
package net.jalvinex.resource;

public final class R$dimen {
    public static int corner_radius = 2131165309;

    private R$dimen() {}
}
