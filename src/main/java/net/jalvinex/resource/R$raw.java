/*
 * Resource ID for a single raw resource, guide_video; no instances can be made.
 */
package net.jalvinex.resource;

public final class R$raw {
    public static int guide_video = 2131951631;

    private R$raw() {}
}
