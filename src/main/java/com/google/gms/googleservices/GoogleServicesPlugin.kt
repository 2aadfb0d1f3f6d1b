/*
 * Makes the first character title case when it is lower case and keeps every other character as it
 * is, so "abc" becomes "Abc".
 */
package com.google.gms.googleservices

internal fun CharSequence.capitalized(): String {
    return toString().replaceFirstChar {
        if (it.isLowerCase()) it.titlecase() else it.toString()
    }
}
