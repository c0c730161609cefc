/*
 * Serializable holder for one message record as received from the network, with every field a
 * nullable string.
 */
package com.elsazo.luckyomp.modules.message.model.net

import java.io.Serializable

class MessageData : Serializable {
    var messageRecordId: String? = null
    var shopId: String? = null
    var businessDataId: String? = null
    var messageType: String? = null
    var messageTitle: String? = null
    var messageContent: String? = null
    var sendTime: String? = null
    var receiveEmp: String? = null
    var resourceUrl: String? = null
    var resourceMd5: String? = null
    var resourceContent: String? = null
    var targetUrl: String? = null

    /**
     * 消息状态(2:已读)
     */
    var messageStatus: String? = null


    fun isRead(): Boolean {
        // Only the exact string "2" counts as read, so null or any other status is treated as
        // unread.
        return messageStatus == "2"
    }
}
