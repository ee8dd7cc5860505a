/*
 * Fetches one page of mall data and hands it to the view tagged with the caller's type, or null
 * with a toast when the code is not "0000" or the request fails.
 */
package com.lanmetro.prophet.function.mall.presenter;

import android.widget.Toast;

import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.common.rx.ResponseSubscriber;
import com.lanmetro.prophet.function.mall.bean.MallBean;
import com.lanmetro.prophet.function.mall.contract.MallContract;

public class MallPresenter extends MallContract.MallPresenter {

    @Override
    public void loadMallData(int page, int type) {
        // Only page reaches the model. type is never sent and is just echoed back to
        // showMallDatas, so the model request depends on page alone.
        mRxManage.add(mModel.getMallDatas(page)
                .subscribe(new ResponseSubscriber<BaseRespose<MallBean>>(mContext,false) {
                    @Override
                    protected void onSuccess(BaseRespose<MallBean> respose) {
                        if ("0000".equals(respose.code)) {
                            mView.showMallDatas(respose.data, type);
                        } else {
                            mView.showMallDatas(null, type);
                            ToastUtils.showToast(respose.msg, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        ToastUtils.showToast(message, Toast.LENGTH_SHORT);
                        mView.showMallDatas(null, type);
                    }
                })
        );
    }
}
