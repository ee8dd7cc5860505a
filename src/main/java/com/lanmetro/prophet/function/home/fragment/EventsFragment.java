/*
 * Shows four tabbed lists of events, one per event type, in a ViewPager whose pages each hold a
 * pull-to-refresh SpringView around a RecyclerView. initView builds the pages and adapters, moves
 * and fades an underline tag as pages scroll, and asks the presenter for user info and the type
 * list. showEventsType then replaces the preset type ids and starts the first-page load of each
 * tab. Requests carry a type id and a request code, and showEvents routes each response back to
 * its tab by comparing that id with the current ones, keeping per-tab page numbers for load-more.
 * Tapping an event opens its detail screen only after showUserInfo has stored a user.
 */
package com.lanmetro.prophet.function.home.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.base.BaseApplication;
import com.lanmetro.prophet.common.base.BaseFragment;
import com.lanmetro.prophet.common.event.CommonEvent;
import com.lanmetro.prophet.common.rx.RxBus;
import com.lanmetro.prophet.common.user.UserInfoManager;
import com.lanmetro.prophet.common.util.ScreenUtils;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.common.widget.CustomLoadMoreView;
import com.lanmetro.prophet.common.widget.NormalTitleBar;
import com.lanmetro.prophet.common.widget.dialog.WaitDialog;
import com.lanmetro.prophet.function.home.adapter.EventAdapter;
import com.lanmetro.prophet.function.order.adapter.OrderPagerAdapter;
import com.lanmetro.prophet.function.home.activity.EventDetailActivity;
import com.lanmetro.prophet.function.home.activity.GetCoinActivity;
import com.lanmetro.prophet.function.home.presenter.EventsPresenter;
import com.lanmetro.prophet.function.home.bean.EventsBean;
import com.lanmetro.prophet.function.home.bean.EventsTypeBean;
import com.lanmetro.prophet.function.home.bean.UserBean;
import com.lanmetro.prophet.function.home.contract.EventsContract;
import com.lanmetro.prophet.function.home.model.EventsModel;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;

import rx.functions.Action1;

/**
 * Page order is fixed: index 0 is recreation, 1 sport, 2 game and 3 hot, and the labels, tags,
 * lists and colours all follow that order.
 */
public class EventsFragment extends BaseFragment<EventsPresenter, EventsModel> implements EventsContract.EventsView {

    /**
     * Request codes passed to loadEvents and echoed back to showEvents; only LOAD_MORE appends,
     * while the other two replace the list.
     */
    private static final int REFRESH = 100003;
    private static final int LOAD_MORE = 100004;
    private static final int INIT_LIST = 100005;
    @BindView(R.id.tool_bar)
    NormalTitleBar toolBar;
    @BindView(R.id.type_sport_tv)
    TextView typeSportTv;
    @BindView(R.id.type_recreation_tv)
    TextView typeRecreationTv;
    @BindView(R.id.type_game_tv)
    TextView typeGameTv;
    @BindView(R.id.type_hot_tv)
    TextView typeHotTv;
    @BindView(R.id.type_hot_tag_view)
    View typeHotTagView;
    @BindView(R.id.type_game_tag_view)
    View typeGameTagView;
    @BindView(R.id.type_recreation_tag_view)
    View typeRecreationTagView;
    @BindView(R.id.type_sport_tag_view)
    View typeSportTagView;
    @BindView(R.id.type_tag_fl)
    FrameLayout typeTagFl;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private OrderPagerAdapter pagerAdapter;
    //标签view
    private int tagWidth;
    /**
     * Left margin that centres the tag under the first of four equal-width label slots.
     */
    private int tagOffset;
    private LinearLayout.LayoutParams tagLayoutParams;
    /**
     * Last page reported by onPageSelected; it decides currentTypeId when scrolling goes idle and
     * which type-list entry becomes current.
     */
    private int currentPageIndex;
    /**
     * The four inflated pages in tab order, handed to the pager adapter.
     */
    private ArrayList<View> pageViews;
    private RecyclerView sportRv;
    private SpringView sportSpringView;
    private EventAdapter sportAdapter;
    /**
     * Next page per tab, set to the last response's current page plus one and read by load more;
     * it is 0 until a response arrives.
     */
    private int sportNextPage;
    private int sportCurrentPage;
    private RecyclerView recreationRv;
    private SpringView recreationSpringView;
    private EventAdapter recreationAdapter;
    private int recreationNextPage;
    private int recreationCurrentPage;
    private RecyclerView gameRv;
    private SpringView gameSpringView;
    private EventAdapter gameAdapter;
    private int gameNextPage;
    private int gameCurrentPage;
    private RecyclerView hotRv;
    private SpringView hotSpringView;
    private EventAdapter hotAdapter;
    private int hotNextPage;
    private int hotCurrentPage = 0;
    /**
     * Type id of the visible tab; refreshCurrentTab uses it to choose which list to refresh.
     */
    private String currentTypeId;
    private int screenWidth;
    /**
     * Preset ids used until showEventsType replaces them with ids from the loaded type list; they
     * must stay distinct, because tabs and responses are told apart by comparing ids.
     */
    private String sportTypeId = "13";
    private String recreationTypeId = "15";
    private String gameTypeId = "14";
    private String hotTypeId = "12";
    private ArrayList<EventsTypeBean> eventTypes;
    private UserBean user;
    /**
     * Time of each tab's last refresh from refreshCurrentTab, in milliseconds; starting at 0 lets
     * the first call pass the 5000 ms check.
     */
    private long sportLastRefresh;
    private long recreationLastRefresh;
    private long gameLastRefresh;
    private long hotLastRefresh;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_events;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        toolBar.setTvLeftVisiable(false);
        toolBar.setTitleText(getString(R.string.app_name));
        toolBar.setRightTitle("领金币");
        toolBar.setRightTitleVisibility(true);
        // The right-hand title text opens the coin screen.
        toolBar.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GetCoinActivity.start(getActivity());
            }
        });
        //添加viewPager
        currentTypeId = recreationTypeId;
        // Worked example: with a 1080 px screen and a 150 px tag, each label slot is 270 px and
        // tagOffset is (270 - 150) / 2 = 60.
        screenWidth = ScreenUtils.getScreenWidth(BaseApplication.getAppContext());
        tagWidth = ScreenUtils.dpToPx(50f);
        tagOffset = (screenWidth / 4 - tagWidth) / 2; //标签偏移=(平均每页的宽度-标签宽度)/2
        pageViews = new ArrayList<>();

        // Four identical pages are inflated; which type each one shows comes only from the index
        // used below.
        for (int i = 0; i < 4; i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_viewpager_events_layout, null);
            pageViews.add(view);
        }
        pagerAdapter = new OrderPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);

        // Page 1 is sport and page 0 is recreation; this mapping must agree with the label order,
        // onPageSelected and onPageScrollStateChanged.
        sportRv = (RecyclerView) pageViews.get(1).findViewById(R.id.events_rv);
        sportSpringView = (SpringView) pageViews.get(1).findViewById(R.id.events_list_springView);

        recreationRv = (RecyclerView) pageViews.get(0).findViewById(R.id.events_rv);
        recreationSpringView = (SpringView) pageViews.get(0).findViewById(R.id.events_list_springView);

        gameRv = (RecyclerView) pageViews.get(2).findViewById(R.id.events_rv);
        gameSpringView = (SpringView) pageViews.get(2).findViewById(R.id.events_list_springView);

        hotRv = (RecyclerView) pageViews.get(3).findViewById(R.id.events_rv);
        hotSpringView = (SpringView) pageViews.get(3).findViewById(R.id.events_list_springView);

        // 标签tag
        tagLayoutParams = new LinearLayout.LayoutParams(tagWidth, ScreenUtils.dpToPx(2f));
        // The tag is a 2 dp strip whose left margin is its only position, and onPageScrolled
        // changes that margin.
        tagLayoutParams.setMargins(tagOffset, 0, 0, 0);
        typeTagFl.setLayoutParams(tagLayoutParams);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //平滑滚动，positionOffset是偏移距离与屏幕宽度百分比，+一页的offset
                switch (position) {
                    case 0:
                        // From page 0 the tag slides one slot per full page: with the numbers
                        // above and positionOffset 0.5 the margin is 60 + 270 * 0.5 = 195, and the
                        // tag being left fades to alpha 127.
                        tagLayoutParams.setMargins((int) (tagOffset + screenWidth / 4 * positionOffset), 0, 0, 0);
                        typeRecreationTagView.getBackground().setAlpha((int) (255 * (1 - positionOffset)));
                        break;
                    case 1:
                        // Each later case adds its page index in slots, so position 1 at offset
                        // 0.5 gives 60 + 270 * 1.5 = 465.
                        tagLayoutParams.setMargins((int) (tagOffset + screenWidth / 4 * (1 + positionOffset)), 0, 0, 0);
                        typeSportTagView.getBackground().setAlpha((int) (255 * (1 - positionOffset)));
                        break;
                    case 2:
                        tagLayoutParams.setMargins((int) (tagOffset + screenWidth / 4 * (2 + positionOffset)), 0, 0, 0);
                        typeGameTagView.getBackground().setAlpha((int) (255 * (1 - positionOffset)));
                        break;
                    case 3:
                        tagLayoutParams.setMargins((int) (tagOffset + screenWidth / 4 * (3 + positionOffset)), 0, 0, 0);
                        typeHotTagView.getBackground().setAlpha((int) (255 * (1 - positionOffset)));
                        break;
                }
                // The same params object is set again so that the changed margin is applied.
                typeTagFl.setLayoutParams(tagLayoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                // Only text colours change here; the tab's type id switches later, when scrolling
                // goes idle.
                currentPageIndex = position;
                //重置所有文字颜色
                typeRecreationTv.setTextColor(getResources().getColor(R.color.black_272727));
                typeGameTv.setTextColor(getResources().getColor(R.color.black_272727));
                typeSportTv.setTextColor(getResources().getColor(R.color.black_272727));
                typeHotTv.setTextColor(getResources().getColor(R.color.black_272727));
                switch (currentPageIndex) {
                    case 0:
                        typeRecreationTv.setTextColor(getResources().getColor(R.color.purple_7448ff));
                        break;
                    case 1:
                        typeSportTv.setTextColor(getResources().getColor(R.color.red_ff5757));
                        break;
                    case 2:
                        typeGameTv.setTextColor(getResources().getColor(R.color.pink_f54ad8));
                        break;
                    case 3:
                        typeHotTv.setTextColor(getResources().getColor(R.color.green_4dc2ff));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Tags of pages left of the current one get alpha 0, while the current tag and
                // those to its right get 255. This settles whatever partial alphas onPageScrolled
                // left behind.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    switch (currentPageIndex) {
                        case 0:
                            //重置所有标签透明度
                            typeSportTagView.getBackground().setAlpha(255);
                            typeRecreationTagView.getBackground().setAlpha(255);
                            typeGameTagView.getBackground().setAlpha(255);
                            typeHotTagView.getBackground().setAlpha(255);

                            // Because currentTypeId changes only when the pager settles, a refresh
                            // during a swipe still targets the previous tab.
                            currentTypeId = recreationTypeId;
                            break;
                        case 1:
                            //设置标签透明度
                            typeSportTagView.getBackground().setAlpha(255);
                            typeRecreationTagView.getBackground().setAlpha(0);
                            typeGameTagView.getBackground().setAlpha(255);
                            typeHotTagView.getBackground().setAlpha(255);

                            currentTypeId = sportTypeId;
                            break;
                        case 2:
                            //设置标签透明度
                            typeSportTagView.getBackground().setAlpha(0);
                            typeRecreationTagView.getBackground().setAlpha(0);
                            typeGameTagView.getBackground().setAlpha(255);
                            typeHotTagView.getBackground().setAlpha(255);

                            currentTypeId = gameTypeId;
                            break;
                        case 3:
                            //设置标签透明度
                            typeSportTagView.getBackground().setAlpha(0);
                            typeRecreationTagView.getBackground().setAlpha(0);
                            typeGameTagView.getBackground().setAlpha(0);
                            typeHotTagView.getBackground().setAlpha(255);

                            currentTypeId = hotTypeId;
                            break;
                    }
                }
            }
        });

        // Adapters start with no data, so the loading layout set by setupTabList shows until the
        // first response.
        sportAdapter = new EventAdapter(R.layout.item_event_layout, null);
        recreationAdapter = new EventAdapter(R.layout.item_event_layout, null);
        gameAdapter = new EventAdapter(R.layout.item_event_layout, null);
        hotAdapter = new EventAdapter(R.layout.item_event_layout, null);

        // The listeners look up their tab's type id when they run, so ids from showEventsType are used.
        setupTabList(sportRv, sportAdapter, sportSpringView);
        setupTabList(recreationRv, recreationAdapter, recreationSpringView);
        setupTabList(gameRv, gameAdapter, gameSpringView);
        setupTabList(hotRv, hotAdapter, hotSpringView);

        //获取用户信息
        mPresenter.loadUserInfo();
        //获取所有活动类型
        mPresenter.loadEventsType();


        // Reloads user info whenever a COMMIT_SUCCESS_EVENT_NOTICE event arrives, and showUserInfo
        // then updates the stored user values.
        mRxManager.on("COMMIT_SUCCESS_EVENT_NOTICE", new Action1() {
            public void onCommitSuccess(CommonEvent commonEvent) {
                mPresenter.loadUserInfo();
            }

            @Override
            public void call(Object o) {
                // The posted object must be a CommonEvent, or this cast fails.
                onCommitSuccess((CommonEvent) o);
            }
        });
    }

    @OnClick({R.id.type_recreation_tv, R.id.type_sport_tv, R.id.type_game_tv, R.id.type_hot_tv})
    public void onViewClicked(View view) {
        // Tag alphas are set at once to the state onPageScrollStateChanged gives that page, so
        // they are right before the smooth scroll ends.
        switch (view.getId()) {
            case R.id.type_recreation_tv:
                viewPager.setCurrentItem(0, true);
                typeSportTagView.getBackground().setAlpha(255);
                typeRecreationTagView.getBackground().setAlpha(255);
                typeGameTagView.getBackground().setAlpha(255);
                typeHotTagView.getBackground().setAlpha(255);
                break;
            case R.id.type_sport_tv:
                viewPager.setCurrentItem(1, true);
                typeSportTagView.getBackground().setAlpha(255);
                typeRecreationTagView.getBackground().setAlpha(0);
                typeGameTagView.getBackground().setAlpha(255);
                typeHotTagView.getBackground().setAlpha(255);
                break;
            case R.id.type_game_tv:
                viewPager.setCurrentItem(2, true);
                typeSportTagView.getBackground().setAlpha(0);
                typeRecreationTagView.getBackground().setAlpha(0);
                typeGameTagView.getBackground().setAlpha(255);
                typeHotTagView.getBackground().setAlpha(255);
                break;
            case R.id.type_hot_tv:
                viewPager.setCurrentItem(3, true);
                typeSportTagView.getBackground().setAlpha(0);
                typeRecreationTagView.getBackground().setAlpha(0);
                typeGameTagView.getBackground().setAlpha(0);
                typeHotTagView.getBackground().setAlpha(255);
                break;
        }
    }

    /**
     * 滚动到顶部并刷新
     */
    public void refreshCurrentTab() {
        // Each tab refreshes at most once per 5000 ms: a call 3000 ms after that tab's last
        // refresh does nothing, and other tabs are unaffected.
        if (currentTypeId.equals(sportTypeId)) {
            if (System.currentTimeMillis() - sportLastRefresh > 5000) {
                sportRv.scrollToPosition(0);
                // Shows the refresh header and, through the listener set in setupTabList, reloads
                // page 1 of this tab.
                sportSpringView.callFresh();
                sportLastRefresh = System.currentTimeMillis();
            }
        } else if (currentTypeId.equals(recreationTypeId)) {
            if (System.currentTimeMillis() - recreationLastRefresh > 5000) {
                recreationRv.scrollToPosition(0);
                recreationSpringView.callFresh();
                recreationLastRefresh = System.currentTimeMillis();
            }
        } else if (currentTypeId.equals(gameTypeId)) {
            if (System.currentTimeMillis() - gameLastRefresh > 5000) {
                gameRv.scrollToPosition(0);
                gameSpringView.callFresh();
                gameLastRefresh = System.currentTimeMillis();
            }
        } else if (currentTypeId.equals(hotTypeId)) {
            if (System.currentTimeMillis() - hotLastRefresh > 5000) {
                hotRv.scrollToPosition(0);
                hotSpringView.callFresh();
                hotLastRefresh = System.currentTimeMillis();
            }
        }
    }

    /**
     * 设置tab定义的共有参数
     */
    private void setupTabList(final RecyclerView rv, final BaseQuickAdapter adapter, SpringView springView) {
        //刷新
        springView.setGive(SpringView.Give.TOP);
        // Only pull-down refresh is enabled, so onLoadmore stays empty and paging comes from the
        // adapter's load-more instead.
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(getActivity(), R.drawable.defult_progress_small_white, R.drawable.loadarrow));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always asks for page 1 of this tab's current type id and also reloads
                // user info.
                mPresenter.loadEvents(1, typeIdOf(adapter), REFRESH);
                mPresenter.loadUserInfo();
            }

            @Override
            public void onLoadmore() {
            }
        });

        // The loading layout is the empty view until showEvents swaps in the error view, and
        // handleEventsPage puts in the empty view for an empty page.
        addStatusView(adapter, R.layout.view_loading);
        adapter.setLoadMoreView(new CustomLoadMoreView());

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The id is read at call time so ids from showEventsType are used; pageToLoad
                // keeps sportNextPage only when the id matches no tab.
                String tabTypeId = typeIdOf(adapter);
                int pageToLoad = sportNextPage;
                if (tabTypeId.equals(sportTypeId)) {
                    pageToLoad = sportNextPage;
                } else if (tabTypeId.equals(recreationTypeId)) {
                    pageToLoad = recreationNextPage;
                } else if (tabTypeId.equals(gameTypeId)) {
                    pageToLoad = gameNextPage;
                } else if (tabTypeId.equals(hotTypeId)) {
                    pageToLoad = hotNextPage;
                }
                // The response comes back through showEvents with LOAD_MORE, which appends items
                // and advances this tab's next page.
                mPresenter.loadEvents(pageToLoad, tabTypeId, LOAD_MORE);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);

        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Detail needs user info first; until showUserInfo has stored a user, a tap shows
                // a toast instead.
                if (user != null) {
                    // The tapped item's num is passed to the detail screen.
                    EventDetailActivity.start(getActivity(), ((EventsBean.ListBean) adapter.getData().get(position)).getNum());
                } else {
                    ToastUtils.showToast("未获取到用户信息", Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * The type id that the tab of this adapter has now.
     */
    private String typeIdOf(BaseQuickAdapter adapter) {
        // Compares adapter identity, and any adapter other than the first three maps to the hot
        // id.
        return adapter == sportAdapter ? sportTypeId : adapter == recreationAdapter ? recreationTypeId : adapter == gameAdapter ? gameTypeId : hotTypeId;
    }

    /**
     * Each call inflates a fresh full-size view and replaces the adapter's empty view.
     */
    private void addStatusView(BaseQuickAdapter adapter, int layoutRes) {
        View emptyView = View.inflate(getContext(), layoutRes, null);
        emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(emptyView);
    }

    @Override
    public void showEvents(EventsBean data, String event_type, int requestCode) {
        // Responses are routed by event_type against the current ids, and a type matching none is
        // ignored. The error layout is passed before the null check, so a null response still gets
        // it and leaves the page counters unchanged; a failed load-more also shows the footer's
        // failed view.
        if (event_type.equals(sportTypeId)) {
            sportSpringView.onFinishFreshAndLoad();
            addStatusView(sportAdapter, R.layout.view_error);
            if (data != null) {
                // The next page is derived from the reported page, so receiving page 2 makes the
                // next load-more request page 3.
                sportCurrentPage = data.getPagination().getCurrentPage();
                sportNextPage = sportCurrentPage + 1;
                handleEventsPage(sportSpringView, sportAdapter, data, sportCurrentPage, requestCode);
            } else if (LOAD_MORE == requestCode) {
                sportAdapter.loadMoreFail();
            }
        } else if (event_type.equals(recreationTypeId)) {
            recreationSpringView.onFinishFreshAndLoad();
            addStatusView(recreationAdapter, R.layout.view_error);
            if (data != null) {
                recreationCurrentPage = data.getPagination().getCurrentPage();
                recreationNextPage = recreationCurrentPage + 1;
                handleEventsPage(recreationSpringView, recreationAdapter, data, recreationCurrentPage, requestCode);
            } else if (LOAD_MORE == requestCode) {
                recreationAdapter.loadMoreFail();
            }
        } else if (event_type.equals(gameTypeId)) {
            gameSpringView.onFinishFreshAndLoad();
            addStatusView(gameAdapter, R.layout.view_error);
            if (data != null) {
                gameCurrentPage = data.getPagination().getCurrentPage();
                gameNextPage = gameCurrentPage + 1;
                handleEventsPage(gameSpringView, gameAdapter, data, gameCurrentPage, requestCode);
            } else if (LOAD_MORE == requestCode) {
                gameAdapter.loadMoreFail();
            }
        } else if (event_type.equals(hotTypeId)) {
            hotSpringView.onFinishFreshAndLoad();
            addStatusView(hotAdapter, R.layout.view_error);
            if (data != null) {
                hotCurrentPage = data.getPagination().getCurrentPage();
                hotNextPage = hotCurrentPage + 1;
                handleEventsPage(hotSpringView, hotAdapter, data, hotCurrentPage, requestCode);
            } else if (LOAD_MORE == requestCode) {
                hotAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showUserInfo(UserBean user) {
        // A null user is ignored, which leaves any earlier user and stored values in place.
        if (user != null) {
            this.user = user;
            UserInfoManager.getInstance().setMobile(user.getMobile());
            UserInfoManager.getInstance().setCoin(user.getCoin());
            UserInfoManager.getInstance().setUid(user.getUid());
            UserInfoManager.getInstance().setUnReadConvertCnt(user.getUnReadConvertCnt());
            // Posted only after the shared user store holds the new mobile, coin, uid and unread
            // count, so listeners can read them.
            RxBus.getInstance().post("GET_USERINFO_SUCCESS", new CommonEvent());
        }
    }

    @Override
    public void showEventsType(ArrayList<EventsTypeBean> eventTypes) {
        // The list must have at least four entries in tab order 0 to 3; a null list keeps the
        // preset ids.
        if (eventTypes != null) {
            this.eventTypes = eventTypes;
            recreationTypeId = eventTypes.get(0).getId();
            sportTypeId = eventTypes.get(1).getId();
            gameTypeId = eventTypes.get(2).getId();
            hotTypeId = eventTypes.get(3).getId();
            // Uses the page already selected, so a type list that arrives after a swipe keeps the
            // visible tab's id.
            currentTypeId = eventTypes.get(currentPageIndex).getId();

            typeRecreationTv.setText(eventTypes.get(0).getName() + "竞猜");
            typeSportTv.setText(eventTypes.get(1).getName() + "竞猜");
            typeGameTv.setText(eventTypes.get(2).getName() + "竞猜");
            typeHotTv.setText(eventTypes.get(3).getName() + "竞猜");
        }

        //初始加载第一页数据
        mPresenter.loadEvents(1, sportTypeId, INIT_LIST);
        // All four first-page loads run even when eventTypes is null, and then they use the preset
        // ids; each response is routed by its type id.
        mPresenter.loadEvents(1, recreationTypeId, INIT_LIST);
        mPresenter.loadEvents(1, gameTypeId, INIT_LIST);
        mPresenter.loadEvents(1, hotTypeId, INIT_LIST);
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {
        WaitDialog.showWait(getActivity(), title, true);
    }

    @Override
    public void stopLoading() {
        WaitDialog.dismiss();
    }

    /**
     * currentPage is the page just received, and it equalling pageCount marks the last page.
     */
    private void handleEventsPage(SpringView springView, EventAdapter adapter, EventsBean data, int currentPage, int requestCode) {
        // INIT_LIST and REFRESH both replace the list, and only LOAD_MORE appends.
        if (LOAD_MORE != requestCode) {
            /** 下拉、初始化*/
            if (springView.isShown()) {
                springView.onFinishFreshAndLoad();
            }
            // The flag is cleared before the new data is set, so a fresh first page starts with it
            // off.
            adapter.splitterShown = false;
            adapter.setNewData(data.getList());
            // A single-page result, current page 1 of page count 1, ends load-more at once.
            if (data.getPagination().getCurrentPage() == data.getPagination().getPageCount()) {
                adapter.loadMoreEnd();
            }
            // An empty first page replaces the error view set in showEvents with the empty layout.
            if (data.getList().size() == 0) {
                addStatusView(adapter, R.layout.view_empty);
            }
        } else {
            /** 加载更多--追加条目*/
            adapter.addData(data.getList());
            // For example, receiving page 3 of 5 completes this load and keeps load-more on, while
            // page 5 of 5 ends it.
            if (currentPage == data.getPagination().getPageCount()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
        }
    }
}
