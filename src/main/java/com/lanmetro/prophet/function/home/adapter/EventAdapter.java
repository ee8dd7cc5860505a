/*
 * Binds event rows for the quick-adapter library. Each row gets its image through ImageLoader, its
 * title, its end time and a status text and color. The splitter row's index is kept in the adapter
 * between binds and searched for again only after the public flag is cleared.
 */
package com.lanmetro.prophet.function.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.util.StringUtils;
import com.lanmetro.prophet.common.widget.image.ImageLoader;
import com.lanmetro.prophet.function.home.bean.EventsBean;

import java.util.List;

/**
 * 竞猜事件列表adapter. The list comes with the open events first; the first row that is no longer
 * open shows the splitter above it, once per list.
 */
public class EventAdapter extends BaseQuickAdapter<EventsBean.ListBean, BaseViewHolder> {

    /**
     * Set once the splitter's row is found; EventsFragment clears it when it replaces the list.
     */
    public boolean splitterShown;
    /**
     * An index into getData(), or -1 when no row has been found that is not open.
     */
    private int splitterPosition = -1;

    public EventAdapter(int layoutResId, List<EventsBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EventsBean.ListBean item) {
        ImageView imageIv = helper.getView(R.id.event_image_iv);
        TextView titleTv = helper.getView(R.id.event_title_tv);
        TextView endTimeTv = helper.getView(R.id.event_endtime_tv);
        TextView statusTv = helper.getView(R.id.event_status_tv);
        View splitterView = helper.getView(R.id.splitter_view);

        // Passing the row's view lets ImageLoader drop a late image when this row has been rebound
        // to another item.
        ImageLoader.getInstance().load(mContext, item.getImage(), imageIv);
        titleTv.setText(StringUtils.nullToEmpty(item.getTitle()));
        endTimeTv.setText("截止时间：" + StringUtils.nullToEmpty(item.getEndTime()));
        // Only an exact "OPENING" counts as open; "CANCEL" gets its own text, and every other
        // status, null included, gets the other text.
        if ("OPENING".equals(item.getStatus())) {
            statusTv.setText("进行中");
            statusTv.setTextColor(mContext.getResources().getColor(R.color.red_db2a2a));
        } else {
            statusTv.setText("CANCEL".equals(item.getStatus()) ? "已取消" : "已结束");
            statusTv.setTextColor(mContext.getResources().getColor(R.color.gray_989898));
        }

        // The splitter's row is the first one in the data that is not open; it is looked up again
        // only after the list was replaced, so pages appended later do not move it.
        if (!splitterShown) {
            splitterPosition = -1;
            // Statuses OPENING, OPENING, FINISH, CANCEL give position 2. When every row is open,
            // nothing is found, the flag stays false and the scan runs again on the next bind.
            for (int i = 0; i < getData().size(); i++) {
                if (!"OPENING".equals(getData().get(i).getStatus())) {
                    splitterPosition = i;
                    splitterShown = true;
                    break;
                }
            }
        }
        // Set on every bind, since a recycled row may still carry the splitter from an earlier
        // item.
        splitterView.setVisibility(helper.getLayoutPosition() == splitterPosition ? View.VISIBLE : View.GONE);
    }
}
