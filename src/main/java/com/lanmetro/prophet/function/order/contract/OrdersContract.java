/*
 * Declares the orders screen: the Model fetches one page of a tab as strings, and the view gets
 * the bean (or null) back with the same tab and requestCode. The fragment uses these to pick the
 * list and to choose between replacing and appending.
 */
package com.lanmetro.prophet.function.order.contract;

import com.lanmetro.prophet.common.base.BaseModel;
import com.lanmetro.prophet.common.base.BasePresenter;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.base.BaseView;
import com.lanmetro.prophet.function.order.bean.OrdersBean;

import rx.Observable;

public interface OrdersContract {
    interface Model extends BaseModel{
        Observable<BaseRespose<OrdersBean>> getOrders(String tab,String page);
    }

    interface OrdersView extends BaseView {
        void showOrders(OrdersBean ordersBean,String tab,int requestCode);
    }

    abstract class Presenter extends BasePresenter<OrdersView,Model>{
    }

}
