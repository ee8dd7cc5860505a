/*
 * Loads one page of mall data from the app-host API service, running the request on the io
 * scheduler and delivering the response on the Android main thread.
 */
package com.lanmetro.prophet.function.mall.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.mall.bean.MallBean;
import com.lanmetro.prophet.function.mall.contract.MallContract;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MallModel implements MallContract.Model {

    @Override
    public Observable<BaseRespose<MallBean>> getMallDatas(int currentPage) {
        // currentPage is forwarded as given, with no bounds check here.
        return ApiClient.getService(ApiClient.HOST_APP)
                .getMallDatas(currentPage)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
