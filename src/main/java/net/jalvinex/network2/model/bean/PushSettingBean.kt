package net.jalvinex.network2.model.bean

import java.io.Serializable

/**
 *   type	0-推送移动端,1-推送到abuid
 *   accept	是否接收告警推送,1-是,0-否
 *   alarmrec	是否接收设备上报的告警记录,1-是,0-否
 *   topics	接收的推送主题
 *   alias	设备别名
 *   callee	打电话主题名
 *   devEmcUrl	设备应急服务地址
 *   sound	声音文件
 *   relType	应用ID-1(ajcjapp 专用),2(ajcjipc 专用), omni版客户端使用
 *   tunnel	源ip
 *   agent	对应手机的型号
 *   channel	0=流光,1=第三方推送
 */
data class PushSettingBean (
  /*设备id*/
  var uid: String,

  /*别名*/
  var alias: String,

  var devEmcUrl: String,

  /*告警主题接收 accept 有两个返回值（1 、0）对应的是开与关*/
  var accept: String,

  /*告警记录接收 alarmrec 有两个返回值（1 、0）对应的是开与关*/
  var alarmrec: String,

  var callee: String,

  /*设备token*/
  var token: String,

  /*url:发声文件*/
  var sound: String,

  /*0=流光,1=第三方推送*/
  var channel: String,

  var tunnel: String,

  var type: String,

  var topics: String,

  var agent: String,
  var ts: String,
  var relType: String,
  var status: String
) : Serializable
