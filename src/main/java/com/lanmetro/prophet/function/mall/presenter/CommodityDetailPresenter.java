/*
 * Loads a commodity's detail and submits an exchange for it, passing each result to the view. Each
 * method subscribes to a model call, registers the subscription with mRxManage, and reports
 * through one view method: the data on code "0000", or null plus a toast otherwise. Nothing here
 * orders the two requests relative to each other.
 */
package com.lanmetro.prophet.function.mall.presenter;

import android.widget.Toast;

import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.common.rx.ResponseSubscriber;
import com.lanmetro.prophet.function.mall.bean.CommodityDetailBean;
import com.lanmetro.prophet.function.mall.contract.CommodityDetailContract;

import java.util.ArrayList;

public class CommodityDetailPresenter extends CommodityDetailContract.CommodityDetailPresenter {

    @Override
    public void getCommodityDetail(String id) {
        mRxManage.add(mModel.getCommodityDetail(id)
                .subscribe(new ResponseSubscriber<BaseRespose<CommodityDetailBean>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseRespose<CommodityDetailBean> respose) {
                        // The literal comes first so a null code falls to the else branch instead
                        // of throwing. For code "0000" the view gets the data; for any other code,
                        // say "1001", it gets null and respose.msg is toasted.
                        if ("0000".equals(respose.code)) {
                            mView.showCommodityDetail(respose.data);
                        } else {
                            mView.showCommodityDetail(null);
                            ToastUtils.showToast(respose.msg, Toast.LENGTH_SHORT);
                        }
                    }

                    // A failed request also ends with null, so showCommodityDetail must treat null
                    // as no detail in every case.
                    @Override
                    protected void onFailure(String message) {
                        ToastUtils.showToast(message, Toast.LENGTH_SHORT);
                        mView.showCommodityDetail(null);
                    }
                })
        );
    }

    @Override
    public void getCommodityExchange(String id) {
        // Same handling as above, but the payload is an ArrayList of strings passed to
        // showCommodityExchange unchanged.
        mRxManage.add(mModel.getCommodityExchange(id)
                .subscribe(new ResponseSubscriber<BaseRespose<ArrayList<String>>>(mContext, true) {
                    @Override
                    protected void onSuccess(BaseRespose<ArrayList<String>> respose) {
                        if ("0000".equals(respose.code)) {
                            mView.showCommodityExchange(respose.data);
                        } else {
                            mView.showCommodityExchange(null);
                            ToastUtils.showToast(respose.msg, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtils.showToast(message, Toast.LENGTH_SHORT);
                        mView.showCommodityExchange(null);
                    }
                })
        );

    }
}
