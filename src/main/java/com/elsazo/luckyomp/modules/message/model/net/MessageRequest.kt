/*
 * Paging request for messages that starts at page 1 with 20 items per page.
 */
package com.elsazo.luckyomp.modules.message.model.net

import java.io.Serializable

class MessageRequest : Serializable {

    var type = ""

    var page = 1
    var limit = 20

}
