/*
 * Binds the view, presenter and model for the events list. The model supplies the event types, one
 * page of events for a type id, and the current user's info, each as an Observable of BaseRespose.
 * The view has one display method for each of these results. The abstract presenter declares no
 * members of its own.
 */
package com.lanmetro.prophet.function.home.contract;

import com.lanmetro.prophet.common.base.BaseModel;
import com.lanmetro.prophet.common.base.BasePresenter;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.base.BaseView;
import com.lanmetro.prophet.function.home.bean.EventsBean;
import com.lanmetro.prophet.function.home.bean.EventsTypeBean;
import com.lanmetro.prophet.function.home.bean.UserBean;

import java.util.ArrayList;

import rx.Observable;

public interface EventsContract {
    interface EventsView extends BaseView{
        void showEventsType(ArrayList<EventsTypeBean> bean);

        /**
         * The type id and an int request code arrive with the bean, so this single method serves
         * pages for every type and request kind.
         */
        void showEvents(EventsBean bean,String typeId,int requestCode);

        void showUserInfo(UserBean bean);
    }

    public abstract class EventsPresenter extends BasePresenter<EventsView, Model> {


    }

    interface Model extends BaseModel {
        Observable<BaseRespose<ArrayList<EventsTypeBean>>> getEvetnsType();

        Observable<BaseRespose<EventsBean>> getEvents(int page, String typeId);

        Observable<BaseRespose<UserBean>> getUserInfo();
    }
}
