/*
 * Resource IDs for three mipmap images: launcher, dev launcher and notification icons.
 */
package net.jalvinex.resource;

public final class R$mipmap {
    public static int ic_launcher = 2131755008;
    public static int ic_launcher_dev = 2131755009;
    public static int ic_notification = 2131755010;

    private R$mipmap() {}
}
