/*
 * Converts an SdkConfig into its row form and stores it, and hands back a stored config row
 * through the base source's getFirst.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource

import android.content.Context

import com.zalrobex.sdk.core.repository.sqlite.sdk.SdkDataOrmLiteBasicDataSource
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SdkConfigEntity
import com.zalrobex.weplansdk.SdkConfig
import com.zalrobex.weplansdk.SdkConfigDataSource

internal class SqlSdkConfigDataSource(context: Context) : SdkDataOrmLiteBasicDataSource<SdkConfigEntity>(context, SdkConfigEntity::class.java), SdkConfigDataSource<SdkConfigEntity> {

    override fun create(config: SdkConfig): SdkConfigEntity {
        return SdkConfigEntity().invoke(config)
    }

    override fun save(config: SdkConfig) {
        saveRaw(create(config))
    }

    override fun get(): SdkConfigEntity? {
        // Returns whichever row getFirst picks; no ordering or filter is applied here.
        return getFirst()
    }

}
