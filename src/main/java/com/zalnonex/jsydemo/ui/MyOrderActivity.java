/*
 * Shows the user's orders as a paged list. initData sets up the adapter and listener, then loads
 * page 1; each onLoadMore moves page forward and requests it. The answer replaces the list for
 * page 1 and is appended for later pages. page and totalPage are the shared state: totalPage is
 * recomputed from each answer's dataCount, and a failed request steps page back so the same page
 * is asked for again.
 */
package com.zalnonex.jsydemo.ui;

import butterknife.BindView;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.adapter.MyOrderAdapter;
import com.zalnonex.jsydemo.base.BaseActivity;
import com.zalnonex.jsydemo.base.BaseSubscriber;
import com.zalnonex.jsydemo.entity.ProductListEntity;
import com.zalnonex.jsydemo.listener.RefreshListener;
import com.zalnonex.jsydemo.retrofit.HttpResult;
import com.zalnonex.jsydemo.ui.login.LoginModel;
import com.zalnonex.jsydemo.utils.UserHelper;
import com.zalnonex.jsydemo.views.CommRecyclerView;

public class MyOrderActivity extends BaseActivity implements RefreshListener {

    @BindView(R.id.recycler_list)
    CommRecyclerView recyclerView;
    private MyOrderAdapter adapter;
    private LoginModel loginModel;
    /**
     * page starts at 1 and holds the page most recently asked for; totalPage stays 0 until the
     * first answer.
     */
    private int page = 1, totalPage;

    @Override
    public void initData() {
        super.initData();
        adapter = new MyOrderAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setRefreshListener(this);
        loginModel = new LoginModel();
        loadData();
    }

    private void loadData() {
        addSubscriber(loginModel.getOrderList(UserHelper.getId(this), page), new BaseSubscriber<HttpResult<ProductListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ProductListEntity> t) {
                if (t.data.dataCount == 0) {
                    // No orders means no pages; without this branch, dataCount 0 would give 1 + (0
                    // - 1) / 10 = 1, since integer division truncates toward zero.
                    totalPage = 0;
                } else {
                    // Assumes 10 items per page. For example, 25 orders gives 1 + 24 / 10 = 3
                    // pages, and 20 gives 2.
                    totalPage = 1 + (t.data.dataCount - 1) / 10;
                }
                if (page == 1) {
                    adapter.replaceAll(t.data.dataList);
                } else {
                    adapter.addAll(t.data.dataList);
                }
                recyclerView.loadSuccess(page, totalPage);
            }

            @Override
            protected void onFail(String message) {
                // The failed page is taken back; the error view's button asks for it again.
                page--;
                recyclerView.loadError(v -> onLoadMore());
            }
        });
    }

    @Override
    public void onLoadMore() {
        // page moves forward before the request, which is why onFail has to step it back.
        page++;
        loadData();
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_order_layout;
    }

    /**
     * A refresh is ignored, and page stays where it is.
     */
    @Override
    public void onRefresh() {

    }
}
