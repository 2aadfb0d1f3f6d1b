/*
 * Stores the app Context in a static field when Android creates this provider. Every data
 * operation is a no-op: query, insert and getType return null, and delete and update return 0.
 */
package net.jalvinex.base.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.net.Uri

class GlobalContentProvider : ContentProvider() {

    companion object {
        @JvmField
        var appContext: Context? = null
    }

    override fun onCreate(): Boolean {
        appContext = context
        // Returning true tells the system that the provider started.
        return true
    }

    override fun insert(uri: Uri, values: ContentValues?): Nothing? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Nothing? {
        return null
    }

    override fun getType(uri: Uri): Nothing? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

}
