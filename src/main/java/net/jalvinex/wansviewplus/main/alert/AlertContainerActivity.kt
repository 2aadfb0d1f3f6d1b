/*
 * Screen with a titled toolbar, a back icon and the alert title; on creation it places a new
 * AlertFragment into the R.id.main container.
 */
package net.jalvinex.wansviewplus.main.alert

import android.os.Bundle
import net.jalvinex.wansviewplus.R
import net.jalvinex.wansviewplus.main.application.BaseTittleActivity

/**
 * Desc: 报警消息列表
 */
class AlertContainerActivity : BaseTittleActivity() {
    override fun getLayoutId() = R.layout.activity_alert_container

    override fun hasTittle() = true

    override fun initView() {
        super.initView()
        toolbar.setLeftImg(R.drawable.ic_back)
        toolbar.setTittle(R.string.alert_nav)
    }


    override fun onMyCreate(savedInstanceState: Bundle?) {
        super.onMyCreate(savedInstanceState)
        var fragment=AlertFragment()
        var transaction=supportFragmentManager.beginTransaction()
        // replace removes any fragment already added to R.id.main before adding this one.
        transaction.replace(R.id.main,fragment)
        transaction.commit()
    }
}
