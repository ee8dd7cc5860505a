/*
 * Declares the order-detail screen: the Model returns an Observable of the wrapped detail for an
 * order id, the view receives that bean or null, and Presenter binds the two types for its
 * subclasses.
 */
package com.lanmetro.prophet.function.order.contract;

import com.lanmetro.prophet.common.base.BaseModel;
import com.lanmetro.prophet.common.base.BasePresenter;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.base.BaseView;
import com.lanmetro.prophet.function.order.bean.OrderDetailBean;

import rx.Observable;

public interface OrderDetailContract {
    interface Model extends BaseModel{
        Observable<BaseRespose<OrderDetailBean>> getOrderDetail(String orderId);
    }

    interface OrderDetailView extends BaseView {
        void showOrderDetail(OrderDetailBean orderDetailBean);
    }

    abstract class Presenter extends BasePresenter<OrderDetailView,Model>{
    }
}
