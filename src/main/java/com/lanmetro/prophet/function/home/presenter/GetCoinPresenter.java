/*
 * Asks the model for the daily free coins and passes the reply's data map to the view's
 * showFreeCoin, tracking the subscription in mRxManage.
 */
package com.lanmetro.prophet.function.home.presenter;

import android.widget.Toast;

import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.rx.ResponseSubscriber;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.function.home.contract.GetCoinContract;

import java.util.HashMap;

public class GetCoinPresenter extends GetCoinContract.GetCoinPresenter {


    public void requestFreeCoin() {
        mRxManage.add(mModel.getFreeCoin()
                .subscribe(new ResponseSubscriber<BaseRespose<HashMap<String, String>>>(mContext,true) {
                    @Override
                    protected void onSuccess(BaseRespose<HashMap<String, String>> respose) {
                        // Only "0000" reaches the view with data. Any other code only toasts the
                        // message, and onFailure passes null, which showFreeCoin ignores.
                        if("0000".equals(respose.code)){
                            mView.showFreeCoin(respose.data);
                        }else {
                            ToastUtils.showToast(respose.msg, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    protected void onFailure(String msg) {
                        mView.showFreeCoin(null);
                    }
                }));
    }
}
