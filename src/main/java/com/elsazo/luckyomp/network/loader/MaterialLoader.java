/*
 * Declares the material requests: the last selected shop, discarding a material and reading the
 * discard result for a shop and validity record, printing, and the workbench's print records.
 * Discard, print and record queries carry their data in request beans, while the others take plain
 * ids. Every reply is an Observable of the raw response body.
 */
package com.elsazo.luckyomp.network.loader;

import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialDiscardRequest;
import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialPrintRecordRequest;
import com.elsazo.luckyomp.modules.main.fragment.work.model.net.MaterialPrintRequest;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The requests {@link com.elsazo.luckyomp.network.loader.impl.MaterialLoaderImpl} makes; each returns the
 * raw response body for an {@link com.elsazo.luckyomp.network.base.ApiObserver}.
 */
public interface MaterialLoader {
    Observable<ResponseBody> getDiscardResult(String shopId, String materialValidRecordId);

    Observable<ResponseBody> getLastSelectShop();

    Observable<ResponseBody> discardMaterial(MaterialDiscardRequest request);

    Observable<ResponseBody> getWorkBenchMaterialRecords(MaterialPrintRecordRequest request);

    Observable<ResponseBody> printMaterial(MaterialPrintRequest request);
}
