/*
 * Requests one order's detail through the model and reports it to the view. A reply coded "0000"
 * passes its data. Any other code, or a failure, passes null and toasts the message.
 */
package com.lanmetro.prophet.function.order.presenter;

import android.widget.Toast;

import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.common.rx.ResponseSubscriber;
import com.lanmetro.prophet.function.order.bean.OrderDetailBean;
import com.lanmetro.prophet.function.order.contract.OrderDetailContract;

public class OrderDetailPresenter extends OrderDetailContract.Presenter {
    public void loadOrderDetail(String orderId) {
        // The subscription is added to mRxManage rather than kept in a field here.
        mRxManage.add(mModel.getOrderDetail(orderId)
                .subscribe(new ResponseSubscriber<BaseRespose<OrderDetailBean>>(mContext,true) {

                    @Override
                    protected void onSuccess(BaseRespose<OrderDetailBean> orderDetailBeanBaseRespose) {
                        // Only the literal code "0000" counts as success. A null code falls to the
                        // else branch.
                        if ("0000".equals(orderDetailBeanBaseRespose.code))
                            mView.showOrderDetail(orderDetailBeanBaseRespose.data);
                        else {
                            // Each reply leads to exactly one showOrderDetail call, with data or
                            // with null.
                            mView.showOrderDetail(null);
                            ToastUtils.showToast(orderDetailBeanBaseRespose.msg, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        ToastUtils.showToast(msg,Toast.LENGTH_SHORT);
                        mView.showOrderDetail(null);
                    }
                })
        );
    }
}
