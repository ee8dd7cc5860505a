/*
 * Wraps two HOST_APP service calls as Observables for the event detail screen: fetching one event
 * by id, and submitting an order for it. Both chains subscribe and unsubscribe on the IO scheduler
 * and deliver on the Android main thread, so subscribers can update views directly.
 */
package com.lanmetro.prophet.function.home.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.home.bean.EventDetailBean;
import com.lanmetro.prophet.function.home.contract.EventDetailContract;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventDetailModel implements EventDetailContract.Model {
  @Override
  public Observable<BaseRespose<EventDetailBean>> getEventDetail(String id) {
    return ApiClient.getService(ApiClient.HOST_APP)
        .getEventDetail(id)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<BaseRespose<ArrayList>> commitOrder(String eventNum,
                                                                String resultId,
                                                                String multiple,
                                                                String odds) {
    // The four strings go to the service unchanged; nothing is parsed or range-checked here.
    return ApiClient.getService(ApiClient.HOST_APP)
        .commitOrder(eventNum, resultId, multiple, odds)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
