/*
 * Binds the view, presenter and model for a single event's detail screen. The model loads one
 * event by id and submits an order as reactive calls wrapped in BaseRespose. The abstract
 * presenter adds nothing here and gets its view and model types through the BasePresenter
 * generics. The view receives the detail bean or the order result.
 */
package com.lanmetro.prophet.function.home.contract;

import com.lanmetro.prophet.common.base.BaseModel;
import com.lanmetro.prophet.common.base.BasePresenter;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.base.BaseView;
import com.lanmetro.prophet.function.home.bean.EventDetailBean;

import java.util.ArrayList;

import rx.Observable;

public interface EventDetailContract {
    interface EventDetailView extends BaseView{
        void showEventDetail(EventDetailBean bean);

        /**
         * The list is a raw ArrayList, the same type that commitOrder yields, so its element type
         * is not checked at compile time.
         */
        void showOrderResult(ArrayList bean);
    }

    public abstract class EventDetailPresenter extends BasePresenter<EventDetailView, Model> {


    }

    interface Model extends BaseModel {

        Observable<BaseRespose<EventDetailBean>> getEventDetail(String id);

        /**
         * The multiple travels as a String rather than a number, so the type does not check its
         * format.
         */
        Observable<BaseRespose<ArrayList>> commitOrder(String eventNum, String resultId, String multiple, String odds);
    }
}
