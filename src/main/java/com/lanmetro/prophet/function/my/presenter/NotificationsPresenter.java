/*
 * Loads one page of notifications through the inherited model and reports the result to the view,
 * passing the caller's load type through unchanged. The subscription goes into mRxManage, and
 * results reach the screen through mView, so the presenter must be attached to both before
 * loadNotifications runs.
 */
package com.lanmetro.prophet.function.my.presenter;

import android.widget.Toast;

import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.rx.ResponseSubscriber;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.function.my.bean.NotificationsBean;
import com.lanmetro.prophet.function.my.contract.NotificationsContract;

public class NotificationsPresenter extends NotificationsContract.NotificationsContractPresenter{
    public NotificationsPresenter() {
    }

    public void loadNotifications(int page, final int loadType) {
        // the loading view is shown only for load type 100005
        mRxManage.add(mModel.getNotifications(page)
                .subscribe(new ResponseSubscriber<BaseRespose<NotificationsBean>>(mContext,(100005 == loadType)) {
                    @Override
                    protected void onSuccess(BaseRespose<NotificationsBean> respose) {
                        // Only code 0000 counts as success; for example a response with code 1001
                        // sends null to the view and shows the server's msg as a short toast.
                        if ("0000".equals(respose.code)) {
                            mView.showNotifications(respose.data,loadType);
                        }else {
                            mView.showNotifications(null,loadType);
                            ToastUtils.showToast(respose.msg, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    protected void onFailure(String error) {
                        // On failure the error text is not shown here; the view just receives null
                        // with the same loadType.
                        mView.showNotifications(null,loadType);
                    }
                }));
    }
}
