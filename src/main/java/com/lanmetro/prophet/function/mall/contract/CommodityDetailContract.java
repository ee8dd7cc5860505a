/*
 * Defines the contract for a commodity detail screen: a view with two display callbacks, a model
 * whose calls return RxJava Observables of BaseRespose-wrapped results, and an abstract presenter
 * typed on both. Each model call takes a commodity id and pairs with the view method that takes
 * the same payload.
 */
package com.lanmetro.prophet.function.mall.contract;

import com.lanmetro.prophet.common.base.BaseModel;
import com.lanmetro.prophet.common.base.BasePresenter;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.base.BaseView;
import com.lanmetro.prophet.function.mall.bean.CommodityDetailBean;

import java.util.ArrayList;

import rx.Observable;

public interface CommodityDetailContract {

    interface  CommodityDetailView extends BaseView{
        void showCommodityDetail(CommodityDetailBean data);
        /**
         * Takes a raw ArrayList, while getCommodityExchange emits an ArrayList<String>.
         */
        void showCommodityExchange(ArrayList exchangeList);
    }

    interface Model extends BaseModel{
        Observable<BaseRespose<CommodityDetailBean>> getCommodityDetail(String commodityId);
        Observable<BaseRespose<ArrayList<String>>> getCommodityExchange(String commodityId);
    }

    abstract class  CommodityDetailPresenter extends BasePresenter<CommodityDetailView, Model> {
        public abstract void getCommodityDetail(String id);
        public abstract void getCommodityExchange(String id);

    }
}
