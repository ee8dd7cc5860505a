/*
 * Fetches one page of the user's exchange records and passes the ExchangesBean, or null on a
 * non-"0000" code or a failure, to the view with the caller's type.
 */
package com.lanmetro.prophet.function.mall.presenter;

import android.widget.Toast;

import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.common.rx.ResponseSubscriber;
import com.lanmetro.prophet.function.mall.bean.ExchangesBean;
import com.lanmetro.prophet.function.mall.contract.MyExchangesContract;

public class MyExchangesPresenter extends MyExchangesContract.MyExchangesPresenter {

    @Override
    public void getExchanges(int page, int type) {
        // As in MallPresenter, only page goes to the model; type shapes the subscriber and is
        // echoed to showMyExchanges.
        mRxManage.add(mModel.getMyExchanges(page)
                .subscribe(new ResponseSubscriber<BaseRespose<ExchangesBean>>(mContext,100005 == type) {
                    @Override
                    protected void onSuccess(BaseRespose<ExchangesBean> respose) {
                        if ("0000".equals(respose.code)) {
                            mView.showMyExchanges(respose.data, type);
                        } else {
                            mView.showMyExchanges(null, type);
                            ToastUtils.showToast(respose.msg, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtils.showToast(message, Toast.LENGTH_SHORT);
                        mView.showMyExchanges(null, type);
                    }
                })
        );
    }
}
