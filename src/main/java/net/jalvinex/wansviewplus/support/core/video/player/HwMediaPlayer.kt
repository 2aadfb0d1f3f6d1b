package net.jalvinex.wansviewplus.support.core.video.player

//超时时间
const val timeoutUs: Long = 10 * 1000
