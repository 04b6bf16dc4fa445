/*
 * Shows a paged product list that is filtered through three drop-down menus. initData registers
 * for EventBus, wires the adapter and refresh listener, and then loads the menu data. When that
 * data arrives, the first product page is requested and the three check boxes are hooked to their
 * pop-up windows. MenuSelectEvent, MenuSelectEvent2 and MenuSelectEvent3 each update one filter
 * (value, type or sort), reset page to 1 and reload. The page field is shared by refresh,
 * load-more and the failure path, which steps it back.
 */
package com.zalnonex.jsydemo.ui;

import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.adapter.ProductCenterAdapter;
import com.zalnonex.jsydemo.apis.MenuSelectEvent;
import com.zalnonex.jsydemo.apis.MenuSelectEvent2;
import com.zalnonex.jsydemo.apis.MenuSelectEvent3;
import com.zalnonex.jsydemo.base.BaseFragment;
import com.zalnonex.jsydemo.base.BaseSubscriber;
import com.zalnonex.jsydemo.entity.ProductEntity;
import com.zalnonex.jsydemo.entity.ProductListEntity;
import com.zalnonex.jsydemo.listener.RefreshListener;
import com.zalnonex.jsydemo.retrofit.HttpResult;
import com.zalnonex.jsydemo.ui.login.LoginModel;
import com.zalnonex.jsydemo.utils.UserHelper;
import com.zalnonex.jsydemo.views.ChatMorePopWindow;
import com.zalnonex.jsydemo.views.CommRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CenterFragment extends BaseFragment implements RefreshListener {

    @BindView(R.id.recycler_home)
    CommRecyclerView productList;

    @BindView(R.id.cb_a)
    CheckBox cbA;
    @BindView(R.id.cb_b)
    CheckBox cbB;
    @BindView(R.id.cb_c)
    CheckBox cbC;

    @BindView(R.id.line)
    View line;

    /**
     * Amount filter sent with every product request; it is replaced by the amount carried in
     * MenuSelectEvent.
     */
    private String value = "0-0";
    private int type = 0;
    private int sort = 0;
    private int listType = 0;
    private int bannerId = 0;
    List<ProductEntity> dataList;
    private ProductCenterAdapter centerAdapter;
    private ChatMorePopWindow morePopWindow1;
    private ChatMorePopWindow morePopWindow2;
    private ChatMorePopWindow morePopWindow3;
    /**
     * One-based page to request; it is reset to 1 on refresh or on any filter change.
     */
    private int page = 1;
    private LoginModel loginModel;
    private int totalPage;

    @Override
    protected int createLayout() {
        return R.layout.fragment_center_layout;
    }

    @Override
    public void initData() {
        super.initData();
        EventBus.getDefault().register(this);
        centerAdapter = new ProductCenterAdapter(getContext());
        productList.setAdapter(centerAdapter);
        productList.setRefreshListener(this);
        loginModel = new LoginModel();
        loadMenuData();
    }

    private void loadMenuData() {
        //获取菜单下的数据
        addSubscriber(loginModel.getLoanTypes(UserHelper.getId(getContext())), new BaseSubscriber<HttpResult<ProductListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ProductListEntity> t) {
                // The check-box listeners below are set only once this data arrives, so before
                // that the boxes open no pop-up.
                dataList = t.data.dataList;
                updateList();
                // Checking one box unchecks the other two, which keeps at most one box checked.
                // Those unchecks reach the other listeners with isChecked false, and they do
                // nothing.
                cbA.setOnCheckedChangeListener((button, isChecked) -> {
                    if (isChecked) {
                        cbB.setChecked(false);
                        cbC.setChecked(false);
                        showPopWin(1, dataList);
                    }
                });
                cbB.setOnCheckedChangeListener((button, isChecked) -> {
                    if (isChecked) {
                        cbA.setChecked(false);
                        cbC.setChecked(false);
                        showPopWin2(2, dataList);
                    }
                });
                cbC.setOnCheckedChangeListener((button, isChecked) -> {
                    if (isChecked) {
                        cbB.setChecked(false);
                        cbA.setChecked(false);
                        showPopWin3(3, dataList);
                    }
                });
            }

            @Override
            protected void onFail(String error) {
                // The error view's button asks for the menu again.
                productList.loadError(v -> loadMenuData());
            }
        });
    }

    /**
     * Each pop-up is created once and then reused. Dismissing it unchecks its box, so the same box
     * can open it again.
     */
    final void showPopWin(int menuType, List<ProductEntity> dataList) {
        if (morePopWindow1 == null) {
            morePopWindow1 = new ChatMorePopWindow(getContext());
        }
        morePopWindow1.showWindow(line, menuType, dataList);
        morePopWindow1.setOnDismissListener(() -> cbA.setChecked(false));
    }

    final void showPopWin2(int menuType, List<ProductEntity> dataList) {
        if (morePopWindow2 == null) {
            morePopWindow2 = new ChatMorePopWindow(getContext());
        }
        morePopWindow2.showWindow(line, menuType, dataList);
        morePopWindow2.setOnDismissListener(() -> cbB.setChecked(false));
    }

    final void showPopWin3(int menuType, List<ProductEntity> dataList) {
        if (morePopWindow3 == null) {
            morePopWindow3 = new ChatMorePopWindow(getContext());
        }
        morePopWindow3.showWindow(line, menuType, dataList);
        morePopWindow3.setOnDismissListener(() -> cbC.setChecked(false));
    }


    /**
     * Delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuEvent(MenuSelectEvent event) {
        if (event != null) {
            cbA.setText(event.amount);
            this.value = event.amount;
            page = 1;
            updateList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuEvent2(MenuSelectEvent2 event) {
        if (event != null) {
            type = event.entity.typeId;
            cbB.setText(event.entity.name);
            page = 1;
            updateList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMenuEvent3(MenuSelectEvent3 event) {
        if (event != null) {
            sort = event.sort;
            cbC.setText(event.title);
            page = 1;
            updateList();
        }
    }

    /**
     * Requests the current page with the current filters. Page 1 replaces the adapter contents and
     * later pages are appended.
     */
    final void updateList() {
        addSubscriber(loginModel.getProductList(UserHelper.getId(getContext()), value, type, sort, page, listType, bannerId), new BaseSubscriber<HttpResult<ProductListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ProductListEntity> t) {
                // This assumes 10 items per page: dataCount 25 gives 3 pages, 20 gives 2, and 0
                // gives 1.
                totalPage = (t.data.dataCount - 1) / 10 + 1;
                if (page == 1) {
                    centerAdapter.replaceAll(t.data.dataList);
                } else {
                    centerAdapter.addAll(t.data.dataList);
                }
                productList.loadSuccess(page, totalPage);
            }

            @Override
            protected void onFail(String error) {
                // The failed page is taken back; the error view's button asks for it again.
                page--;
                // For example, a failed first page drops page to 0, so the retry's onLoadMore asks
                // for page 1 again.
                productList.loadError(v -> onLoadMore());
            }
        });
    }


    /**
     * Matches the register call in initData; without it EventBus would keep delivering events to
     * the destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void onRefresh() {
        page = 1;
        updateList();
    }

    /**
     * The page is advanced before the request, and the failure path undoes the step.
     */
    @Override
    public void onLoadMore() {
        page++;
        updateList();
    }
}
