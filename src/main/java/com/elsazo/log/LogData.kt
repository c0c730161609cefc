/*
 * Pooled log record. acquire pops an instance from a singly linked free list of at most 50
 * entries, or allocates one when the list is empty. obtain fills the fields, and recycle resets
 * them and pushes the instance back. A record should be recycled once and not used afterwards,
 * because a second push would put the same object in the list twice.
 */
package com.elsazo.log

import com.elsazo.log.util.orDefault
import java.io.Serializable

class LogData : Serializable{
    var tag : String = ""
    var message : String = ""
    var flag : Int = 0
    var localTime : Long = 0L
    var level : Int = 0

    fun recycle(){
        tag = ""
        message = ""
        flag = 0
        level = 0
        synchronized(sPoolSync) {
            // Once 50 instances are pooled, further recycled records are not linked in and are
            // left to the garbage collector.
            if (sPoolSize < MAX_POOL_SIZE) {
                next = sPool
                sPool = this
                sPoolSize++
            }
        }
    }

    /**
     * Links free instances together and is cleared when an instance leaves the pool.
     */
    private var next : LogData? = null

    companion object {
        private const val MAX_POOL_SIZE = 50

        private val sPoolSync = Any()
        private var sPool : LogData? = null
        private var sPoolSize: Int = 0

        fun acquire() : LogData{
            synchronized(sPoolSync){
                val m : LogData? = sPool
                if (m != null){
                    sPool = m.next
                    m.next = null
                    sPoolSize--
                    return m
                }
            }
            return LogData()
        }

        fun obtain(tag: String?, message: String?, flag: Int?, level: Int?) : LogData{
            val logData = LogData.acquire()
            logData.tag = tag.orDefault()
            logData.message = message.orDefault()
            logData.flag = flag ?: 0
            // A missing level becomes 4 here, not the 1 that Log2.logDefault sends.
            logData.level = level ?: 4
            return logData
        }

    }
}
