/*
 * Abstract ad base that adds privacy consent handling through ConsentManager. isShowPrivate
 * reports whether privacy options are required, and showPrivateSettings opens the privacy options
 * form, discarding any FormError.
 */
package net.jalvinex.wansviewplus.support.ad

import android.app.Activity
import android.content.Context

import com.google.android.ump.FormError

import unnamed.ConsentManager

abstract class OverseasAdBase : AdvertisementBase()  {

    override fun isShowPrivate(context: Context?): Boolean {
        return ConsentManager.getInstance(context).isPrivacyOptionsRequired()
    }

    override fun showPrivateSettings(context: Context?) {
        super.showPrivateSettings(context)
        // 弹出隐私选项表单
        ConsentManager.getInstance(context)
            .showPrivacyOptionsForm(context as Activity?) { formError: FormError? ->
                ignoreFormError(formError)
            }
    }

    companion object {
        private fun ignoreFormError(formError: FormError?) {
            // 表单错误不做处理
        }
    }

}
