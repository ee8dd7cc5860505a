/*
 * Fetches the user index through the model and delivers it to the view, keeping the subscription
 * in mRxManage. It passes false as the subscriber flag, which NotificationsPresenter sets true
 * only for load type 100005 to show a loading view.
 */
package com.lanmetro.prophet.function.my.presenter;

import android.widget.Toast;

import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.rx.ResponseSubscriber;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.function.my.bean.UserIndexBean;
import com.lanmetro.prophet.function.my.contract.MyContract;

public class UserIndexPresenter extends MyContract.MyContractPresenter{
    public UserIndexPresenter() {
    }

    public void loadUserIndex() {
        mRxManage.add(mModel.getUserIndex()
                .subscribe(new ResponseSubscriber<BaseRespose<UserIndexBean>>(mContext,false) {
                    @Override
                    protected void onSuccess(BaseRespose<UserIndexBean> respose) {
                        // On any code other than 0000 the view is not called at all and only a
                        // toast appears, unlike NotificationsPresenter, which also sends null.
                        if ("0000".equals(respose.code)) {
                            mView.showUserIndex(respose.data);
                        }else {
                            ToastUtils.showToast(respose.msg, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    protected void onFailure(String error) {
                        // Failure sends null, so showUserIndex must handle a null bean.
                        mView.showUserIndex(null);
                    }
                }));
    }
}
