/*
 * Supplies the exchange-detail screen with four requests to the app-host API service: two fetch
 * details of an exchanged card, one looks up the type of a phone number, and one submits a phone
 * number together with a prize. None of them starts until subscribed; the request then runs on the
 * io scheduler and its result is delivered on the Android main thread.
 */
package com.lanmetro.prophet.function.mall.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.mall.bean.JingdongCardBean;
import com.lanmetro.prophet.function.mall.bean.PhoneCardBean;
import com.lanmetro.prophet.function.mall.bean.PhoneNumTypeBean;
import com.lanmetro.prophet.function.mall.contract.ExchangeDetailContract;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Four exchange requests, each built as getService(HOST_APP), the service call, then the shared
 * scheduler chain. Change them together.
 */
public class ExchangeDetailModel implements ExchangeDetailContract.Model {

    @Override
    public Observable<BaseRespose<JingdongCardBean>> getJingdongCardExchangeDetail(String prize) {
        // The argument is passed through unchanged as the service's prize parameter; a null or
        // empty value is not checked here.
        return ApiClient.getService(ApiClient.HOST_APP)
                .getJingdongCardExchangeDetail(prize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<PhoneCardBean>> getPhoneCardExchangeDetail(String exchangeNum) {
        return ApiClient.getService(ApiClient.HOST_APP)
                .getPhoneCardExchangeDetail(exchangeNum)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<PhoneNumTypeBean>> getPhoneNumType(String phone) {
        return ApiClient.getService(ApiClient.HOST_APP)
                .getPhoneNumType(phone)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseRespose<ArrayList<String>>> usePhoneCard(String phone, String prize) {
        // Sends both values in one call; the response's list of strings is handed on as the
        // service returns it, with no local handling.
        return ApiClient.getService(ApiClient.HOST_APP)
                .usePhoneCard(phone, prize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
