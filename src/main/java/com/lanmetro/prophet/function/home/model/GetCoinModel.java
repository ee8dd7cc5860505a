/*
 * Supplies the observables behind the free coin screen: a free coin request answered as a string
 * map, and a user info refresh. Each runs on the IO scheduler, is unsubscribed there too, and
 * emits on the main thread.
 */
package com.lanmetro.prophet.function.home.model;

import com.lanmetro.prophet.common.api.ApiClient;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.function.home.bean.UserBean;
import com.lanmetro.prophet.function.home.contract.GetCoinContract;

import java.util.HashMap;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GetCoinModel implements GetCoinContract.Model {
  @Override
  public Observable<BaseRespose<HashMap<String, String>>> getFreeCoin() {
    return  ApiClient.getService(ApiClient.HOST_APP)
        .getFreeCoin()
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  @Override
  public Observable<BaseRespose<UserBean>> getUserInfo() {
    // Same request as EventsModel.getUserInfo, built independently here.
    return   ApiClient.getService(ApiClient.HOST_APP)
        .getUserInfo()
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
