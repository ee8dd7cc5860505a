/*
 * Sends event orders and loads event details through the model, then passes each reply to the
 * view. Both methods register their subscription with mRxManage and treat the response code "0000"
 * as success.
 */
package com.lanmetro.prophet.function.home.presenter;

import android.widget.Toast;

import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.rx.ResponseSubscriber;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.function.home.bean.EventDetailBean;
import com.lanmetro.prophet.function.home.contract.EventDetailContract;

import java.util.ArrayList;

public class EventDetailPresenter extends EventDetailContract.EventDetailPresenter {

    public void submitOrder(String eventId,String optionId,String forecastCount,String odds) {
        // Every outcome reaches showOrderResult: the returned list on "0000", null after a toast
        // of the server message on any other code, and null on failure. The view must therefore
        // accept null.
        mRxManage.add(mModel.commitOrder(eventId, optionId, forecastCount,odds)
                .subscribe(new ResponseSubscriber<BaseRespose<ArrayList>>(mContext,true) {
                    @Override
                    protected void onSuccess(BaseRespose<ArrayList> respose) {
                        if("0000".equals(respose.code)){
                            mView.showOrderResult(respose.data);
                        }else {
                            ToastUtils.showToast(respose.msg, Toast.LENGTH_SHORT);
                            mView.showOrderResult(null);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mView.showOrderResult(null);
                    }
                }));
    }



    public void loadEventDetail(String eventId,boolean isShowLoading) {
        // A code other than "0000" here only toasts the server message and calls no view method.
        // showEventDetail receives null only from onFailure.
        mRxManage.add(mModel.getEventDetail(eventId)
                .subscribe(new ResponseSubscriber<BaseRespose<EventDetailBean>>(mContext,isShowLoading) {
                    @Override
                    protected void onSuccess(BaseRespose<EventDetailBean> respose) {
                        if("0000".equals(respose.code)){
                            mView.showEventDetail(respose.data);
                        }else {
                            ToastUtils.showToast(respose.msg, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mView.showEventDetail(null);
                    }
                }));
    }
}
