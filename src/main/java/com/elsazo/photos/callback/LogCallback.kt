package com.elsazo.photos.callback

/**
 * 日志回调接口
 * 
 * 用于接收组件内部的日志回调，业务方可以将日志对接到自己的日志系统
 */
interface LogCallback {
    /**
     * 日志回调
     * 
     * @param priority 日志优先级
     * @param msg    日志消息内容
     */
    fun log(priority: Int, msg: String? = null)
}
