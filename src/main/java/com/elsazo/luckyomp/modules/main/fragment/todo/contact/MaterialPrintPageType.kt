/*
 * Captures the generic PageResponse<MaterialPrintData> type so fastjson can parse a paged
 * print-record reply with its element type intact.
 */
package com.elsazo.luckyomp.modules.main.fragment.todo.contact

import com.alibaba.fastjson.TypeReference
import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialPrintData
import com.elsazo.luckyomp.modules.main.fragment.work.model.net.PageResponse

class MaterialPrintPageType : TypeReference<PageResponse<MaterialPrintData>>()
