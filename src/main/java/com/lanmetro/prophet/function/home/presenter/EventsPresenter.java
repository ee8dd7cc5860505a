/*
 * Loads the user's profile, a page of events and the list of event types through the model, and
 * forwards each result to the matching view method. Every call is added to mRxManage, passes false
 * as the subscriber's second argument, and counts only the code "0000" as success. Any other code
 * shows the server message as a toast.
 */
package com.lanmetro.prophet.function.home.presenter;

import android.widget.Toast;

import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.rx.ResponseSubscriber;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.function.home.bean.EventsBean;
import com.lanmetro.prophet.function.home.bean.EventsTypeBean;
import com.lanmetro.prophet.function.home.bean.UserBean;
import com.lanmetro.prophet.function.home.contract.EventsContract;

import java.util.ArrayList;

public class EventsPresenter extends EventsContract.EventsPresenter {


    public void loadUserInfo() {
        // Both the error-code branch and onFailure pass null to showUserInfo, so the view must
        // treat null as the failed case.
        mRxManage.add(mModel.getUserInfo()
                .subscribe(new ResponseSubscriber<BaseRespose<UserBean>>(mContext,false) {
                    @Override
                    protected void onSuccess(BaseRespose<UserBean> respose) {
                        if("0000".equals(respose.code)){
                            mView.showUserInfo(respose.data);
                        }else {
                            ToastUtils.showToast(respose.msg, Toast.LENGTH_SHORT);
                            //获取失败,传入空对象
                            mView.showUserInfo(null);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        //获取失败,传入空对象
                        mView.showUserInfo(null);
                    }
                }));
    }

    /**
     * type and requestCode are final so the anonymous subscriber below can capture them for its
     * callbacks.
     */
    public void loadEvents(final int page, final String type,final int requestCode) {
        // Only page and type go to the model. requestCode is handed back to the view unchanged along
        // with type, so the view can tell which tab and request a result belongs to.
        mRxManage.add(mModel.getEvents(page,type)
                .subscribe(new ResponseSubscriber<BaseRespose<EventsBean>>(mContext,false) {

                    @Override
                    protected void onSuccess(BaseRespose<EventsBean> respose) {
                        if("0000".equals(respose.code)){
                            mView.showEvents(respose.data,type,requestCode);
                        }else {
                            ToastUtils.showToast(respose.msg, Toast.LENGTH_SHORT);
                            // On an error code, and also in onFailure, showEvents still receives
                            // the same type and requestCode, with null data. This lets the view
                            // match the null to the request it made.
                            mView.showEvents(null,type,requestCode);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mView.showEvents(null,type,requestCode);
                    }
                }));
    }

    public void loadEventsType() {
        // Follows the same pattern as the other loads: the type list on "0000", and null on any
        // other code or on failure.
        mRxManage.add(mModel.getEvetnsType()
                .subscribe(new ResponseSubscriber<BaseRespose<ArrayList<EventsTypeBean>>>(mContext,false) {
                    @Override
                    protected void onSuccess(BaseRespose<ArrayList<EventsTypeBean>> respose) {
                        if("0000".equals(respose.code)){
                            mView.showEventsType(respose.data);
                        }else {
                            ToastUtils.showToast(respose.msg, Toast.LENGTH_SHORT);
                            mView.showEventsType(null);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mView.showEventsType(null);
                    }
                }));
    }
}
