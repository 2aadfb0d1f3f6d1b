/*
 * Base for data sources stored in the SDK database, binding a row class to the helper that
 * SdkDatabaseHelper returns for the given context.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk

import android.content.Context

import com.zalrobex.sdk.core.database.sdk.SdkDatabaseHelper
import com.zalrobex.sdk.core.repository.sqlite.OrmLiteBasicDataSource

internal abstract class SdkDataOrmLiteBasicDataSource<RAW>(
    context: Context,
    typeParameterClass: Class<RAW>
) : OrmLiteBasicDataSource<RAW>(typeParameterClass, SdkDatabaseHelper.Companion.get(context))
