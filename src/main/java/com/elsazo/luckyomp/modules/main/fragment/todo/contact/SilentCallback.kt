/*
 * An ApiObserver that keeps only the base handling of errors and object results, for requests
 * whose outcome the caller does not show, such as event reports.
 */
package com.elsazo.luckyomp.modules.main.fragment.todo.contact

import com.alibaba.fastjson.JSONObject
import com.elsazo.luckyomp.network.base.ApiObserver

class SilentCallback : ApiObserver() {

    override fun showError(code: Int, message: String?) {
        super.showError(code, message)
        // do nothing
    }

    override fun onObjectData(jsonObject: JSONObject) {
        super.onObjectData(jsonObject)
        // do nothing
    }

}
