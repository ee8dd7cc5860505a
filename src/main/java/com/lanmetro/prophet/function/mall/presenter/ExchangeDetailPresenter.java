/*
 * Drives the exchange-detail screen with four independent requests: card details of two kinds,
 * phone-card redemption, and a phone-number type lookup. Every method follows one shape: call the
 * model, register the subscription with mRxManage, and on code "0000" pass respose.data to a
 * matching view method, otherwise pass null and toast the message. The view therefore sees null
 * both for a server-rejected request and for a transport failure, and cannot tell them apart from
 * the argument alone. Each subscriber here is built with true as its second argument.
 */
package com.lanmetro.prophet.function.mall.presenter;

import android.widget.Toast;

import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.common.rx.ResponseSubscriber;
import com.lanmetro.prophet.function.mall.bean.JingdongCardBean;
import com.lanmetro.prophet.function.mall.bean.PhoneCardBean;
import com.lanmetro.prophet.function.mall.bean.PhoneNumTypeBean;
import com.lanmetro.prophet.function.mall.contract.ExchangeDetailContract;

import java.util.ArrayList;

public class ExchangeDetailPresenter extends ExchangeDetailContract.ExchangeDetailPresenter {


    @Override
    public void getJingdongCardDetail(String id) {
        // The id is forwarded untouched to getJingdongCardExchangeDetail, and
        // showJingdongCardDetail receives a JingdongCardBean or null.
        mRxManage.add(mModel.getJingdongCardExchangeDetail(id)
                .subscribe(new ResponseSubscriber<BaseRespose<JingdongCardBean>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseRespose<JingdongCardBean> respose) {
                        // A null code fails the equals test and takes the else branch, so the view
                        // gets null and respose.msg is toasted.
                        if ("0000".equals(respose.code)) {
                            mView.showJingdongCardDetail(respose.data);
                        } else {
                            mView.showJingdongCardDetail(null);
                            ToastUtils.showToast(respose.msg, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtils.showToast(message, Toast.LENGTH_SHORT);
                        mView.showJingdongCardDetail(null);
                    }
                })
        );
    }

    /**
     * phoneNum and exchangeNum go to the model unchecked. An empty or malformed number is not
     * caught here and can only come back as a non-"0000" code.
     */
    @Override
    public void usePhoneCard(String phoneNum, String exchangeNum) {
        mRxManage.add(mModel.usePhoneCard(phoneNum, exchangeNum)
                .subscribe(new ResponseSubscriber<BaseRespose<ArrayList<String>>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseRespose<ArrayList<String>> respose) {
                        // On success the view receives the raw ArrayList of strings from the
                        // response. On any code other than "0000" it receives null, so
                        // showCardUseResult must not assume a list.
                        if ("0000".equals(respose.code)) {
                            mView.showCardUseResult(respose.data);
                        } else {
                            mView.showCardUseResult(null);
                            ToastUtils.showToast(respose.msg, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtils.showToast(message, Toast.LENGTH_SHORT);
                        mView.showCardUseResult(null);
                    }
                })
        );
    }

    @Override
    public void getPhoneCardDetail(String id) {
        // Same flow as getJingdongCardDetail, delivering a PhoneCardBean or null to
        // showPhoneCardDetail.
        mRxManage.add(mModel.getPhoneCardExchangeDetail(id)
                .subscribe(new ResponseSubscriber<BaseRespose<PhoneCardBean>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseRespose<PhoneCardBean> respose) {
                        if ("0000".equals(respose.code)) {
                            mView.showPhoneCardDetail(respose.data);
                        } else {
                            mView.showPhoneCardDetail(null);
                            ToastUtils.showToast(respose.msg, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtils.showToast(message, Toast.LENGTH_SHORT);
                        mView.showPhoneCardDetail(null);
                    }
                })
        );
    }

    @Override
    public void getPhoneNumType(String phoneNum) {
        // phoneNum goes to the model as given, as in usePhoneCard. The PhoneNumTypeBean result is
        // passed through without inspection, so any reading of it happens in the view.
        mRxManage.add(mModel.getPhoneNumType(phoneNum)
                .subscribe(new ResponseSubscriber<BaseRespose<PhoneNumTypeBean>>(mContext,true) {
                    @Override
                    protected void onSuccess(BaseRespose<PhoneNumTypeBean> respose) {
                        if ("0000".equals(respose.code)) {
                            mView.showPhoneNumType(respose.data);
                        } else {
                            mView.showPhoneNumType(null);
                            ToastUtils.showToast(respose.msg, Toast.LENGTH_SHORT);
                        }
                    }

                    // Failure shows the message before notifying the view, while the rejected-code
                    // branch above notifies first; the view ends with null either way.
                    @Override
                    protected void onFailure(String message) {
                        ToastUtils.showToast(message, Toast.LENGTH_SHORT);
                        mView.showPhoneNumType(null);
                    }
                })
        );
    }
}
