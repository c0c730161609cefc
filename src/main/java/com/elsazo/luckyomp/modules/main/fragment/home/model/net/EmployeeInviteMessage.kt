/*
 * Serializable fastjson model of three empty-by-default strings; existsInvite is bound to the JSON
 * key isExistsInvite.
 */
package com.elsazo.luckyomp.modules.main.fragment.home.model.net

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

class EmployeeInviteMessage : Serializable {
    @field:JSONField(name = "isExistsInvite")
    var existsInvite: String = ""
    var invitedNum: String = ""
    var h5JumpUrl: String = ""
}
