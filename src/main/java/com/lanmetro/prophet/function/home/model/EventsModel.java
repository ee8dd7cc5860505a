package com.lanmetro.prophet.function.home.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.home.bean.EventsBean;
import com.lanmetro.prophet.function.home.bean.EventsTypeBean;
import com.lanmetro.prophet.function.home.bean.UserBean;
import com.lanmetro.prophet.function.home.contract.EventsContract;

import java.util.ArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every call uses the HOST_APP service and the same scheduler chain: work and unsubscription on IO,
 * delivery on the main thread.
 */
public class EventsModel implements EventsContract.Model {
  @Override
  public Observable<BaseRespose<ArrayList<EventsTypeBean>>> getEvetnsType() {
    return ApiClient.getService(ApiClient.HOST_APP)
        .getEventsType()
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<BaseRespose<EventsBean>> getEvents(int page, String typeId) {
    // page and typeId are passed through unchanged, so any filtering depends on the service.
    return ApiClient.getService(ApiClient.HOST_APP)
        .getEvents(page, typeId)
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<BaseRespose<UserBean>> getUserInfo() {
    // Sends the same request with the same threading as GetCoinModel.getUserInfo.
    return  ApiClient.getService(ApiClient.HOST_APP)
        .getUserInfo()
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
