/*
 * Stand-in for an exception of the Xiaomi push SDK (an obfuscated name), which can't be had here.
 */
package com.xiaomi.push;

public class ic extends Exception {
    public ic(int type, String message) {
        super(message);
    }
}
