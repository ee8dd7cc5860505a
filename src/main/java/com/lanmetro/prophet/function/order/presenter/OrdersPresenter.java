/*
 * Fetches one page of one tab's orders. tab and requestCode are final so the subscriber can echo
 * them back. This lets the fragment route the reply to the right list and choose between replacing
 * and appending. Only code "0000" delivers data.
 */
package com.lanmetro.prophet.function.order.presenter;

import android.widget.Toast;

import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.common.rx.ResponseSubscriber;
import com.lanmetro.prophet.function.order.bean.OrdersBean;
import com.lanmetro.prophet.function.order.contract.OrdersContract;

public class OrdersPresenter extends OrdersContract.Presenter{
    public void loadOrders(final String tab, String page,final int requestCode) {
        mRxManage.add(mModel.getOrders(tab, page)
        .subscribe(new ResponseSubscriber<BaseRespose<OrdersBean>>(mContext,false) {
            @Override
            protected void onSuccess(BaseRespose<OrdersBean> ordersBeanBaseRespose) {
                if ("0000".equals(ordersBeanBaseRespose.code))
                    mView.showOrders(ordersBeanBaseRespose.data,tab,requestCode);
                else {
                    // A null bean makes the fragment keep the error placeholder. For code 100004
                    // it also marks that tab's load-more as failed.
                    mView.showOrders(null,tab,requestCode);
                    ToastUtils.showToast(ordersBeanBaseRespose.msg,Toast.LENGTH_SHORT);
                }
            }

            @Override
            protected void onFailure(String msg) {
                // A failure is toasted and then reported like a bad code, so the view always gets
                // one showOrders call per request.
                ToastUtils.showToast(msg,Toast.LENGTH_SHORT);
                mView.showOrders(null,tab,requestCode);
            }
        }));
    }
}
