/*
 * Stand-in for an exception of the Play-services measurement internals (an obfuscated name),
 * which can't be had here.
 */
package com.google.android.gms.internal.measurement;

public class zzaeg extends RuntimeException {
    public zzaeg(String message) {
        super(message);
    }
}
