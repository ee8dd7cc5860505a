/*
 * Defines the contract for an exchange detail screen covering phone cards and Jingdong cards: a
 * view with display callbacks, a model whose calls return RxJava Observables of
 * BaseRespose-wrapped results, and an abstract presenter typed on both. Card lookups take an
 * exchange number, the phone number type lookup takes a phone number, and using a phone card takes
 * both.
 */
package com.lanmetro.prophet.function.mall.contract;

import com.lanmetro.prophet.common.base.BaseModel;
import com.lanmetro.prophet.common.base.BasePresenter;
import com.lanmetro.prophet.common.base.BaseRespose;
import com.lanmetro.prophet.common.base.BaseView;
import com.lanmetro.prophet.function.mall.bean.JingdongCardBean;
import com.lanmetro.prophet.function.mall.bean.PhoneCardBean;
import com.lanmetro.prophet.function.mall.bean.PhoneNumTypeBean;

import java.util.ArrayList;

import rx.Observable;

public interface ExchangeDetailContract {

    interface ExchangeDetailView extends BaseView {
        void showPhoneCardDetail(PhoneCardBean data);

        void showJingdongCardDetail(JingdongCardBean data);

        void showPhoneNumType(PhoneNumTypeBean data);
        /**
         * Takes the same ArrayList<String> payload that the model's usePhoneCard emits.
         */
        void showCardUseResult(ArrayList<String> enchargeOK);

    }

    interface Model extends BaseModel {
        Observable<BaseRespose<PhoneCardBean>> getPhoneCardExchangeDetail(String exchangeNum);

        Observable<BaseRespose<JingdongCardBean>> getJingdongCardExchangeDetail(String exchangeNum);

        Observable<BaseRespose<PhoneNumTypeBean>> getPhoneNumType(String phoneNum);
        Observable<BaseRespose<ArrayList<String>>> usePhoneCard(String phoneNum, String exchangeNum);
    }

    abstract class ExchangeDetailPresenter extends BasePresenter<ExchangeDetailView, Model> {
        public abstract void getJingdongCardDetail(String id);
        public abstract void usePhoneCard(String phoneNum, String exchangeNum);
        public abstract void getPhoneCardDetail(String id);
        public abstract void getPhoneNumType(String phoneNum);

    }
}
