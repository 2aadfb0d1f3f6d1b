/*
 * Binds the generic OrmLite data source to one entity class and to the user database helper
 * obtained for the given context.
 */
package com.zalrobex.sdk.core.repository.sqlite.user

import android.content.Context

import com.zalrobex.sdk.core.database.user.UserDatabaseHelper
import com.zalrobex.sdk.core.repository.sqlite.OrmLiteBasicDataSource

abstract class UserOrmLiteBasicDataSource<RAW : Any>(context: Context, typeParameterClass: Class<RAW>) : OrmLiteBasicDataSource<RAW>(typeParameterClass, UserDatabaseHelper[context])
