/*
 * Shows a product list chosen by values passed in the launching intent. initData reads them,
 * creates the model and adapter, and starts loadData. When an image address was passed, it also
 * adds a clickable banner header above the list. loadData requests page one for the current user
 * and replaces the adapter's contents with the result. Without extras nothing is set up, so the
 * adapter is never attached.
 */
package com.zalnonex.jsydemo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.adapter.ProductListAdapter;
import com.zalnonex.jsydemo.base.BaseActivity;
import com.zalnonex.jsydemo.base.BaseSubscriber;
import com.zalnonex.jsydemo.entity.ProductListEntity;
import com.zalnonex.jsydemo.retrofit.HttpResult;
import com.zalnonex.jsydemo.ui.login.LoginModel;
import com.zalnonex.jsydemo.utils.UserHelper;
import com.zalnonex.jsydemo.views.CommRecyclerView;
import com.zalnonex.jsydemo.views.FrescoImageView;

public class ProductListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.recycler_list)
    CommRecyclerView recyclerView;

    private int type;
    private int id;
    private String url;
    private String image;
    private ProductListAdapter adapter;
    private LoginModel loginModel;
    /**
     * Starts at 1 and is never advanced in this class, so only the first page is requested.
     */
    private int page = 1;
    private int listType;
    private int bannerId;
    private FrescoImageView imgContent;

    @Override
    public void initData() {
        super.initData();

        Bundle b = getIntent().getExtras();
        if (b != null) {
            type = b.getInt("type");
            id = b.getInt("id");
            image = b.getString("img");
            listType = b.getInt("listType");
            bannerId = b.getInt("bannerId");
            url = b.getString("url");
            String title = b.getString("title");
            // A missing or empty title keeps the text the layout gives titleTv.
            if (title != null && !title.isEmpty()) {
                titleTv.setText(title);
            }

            loginModel = new LoginModel();
            adapter = new ProductListAdapter(this);
            recyclerView.setAdapter(adapter);

            loadData();

            // The banner header is added only for a non-empty image address.
            if (image != null && !image.isEmpty()) {
                initHeader();
            }
        }
    }

    private void initHeader() {
        View view = View.inflate(this, R.layout.item_banner, null);
        imgContent = view.findViewById(R.id.img_content);
        imgContent.setImageUri(image);
        // Tapping the banner opens the passed url in WebViewActivity with no title extra.
        imgContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductListActivity.this, WebViewActivity.class);
                Bundle b = new Bundle();
                b.putString("url", url);
                intent.putExtras(b);
                startActivity(intent);
            }
        });
        recyclerView.addHeader(view);
    }

    private void loadData() {
        // replaceAll swaps in the whole list, so a repeated load shows the latest result instead
        // of appending. Failures leave the list as it was.
        addSubscriber(loginModel.getProductList(UserHelper.getId(this), "0-0", id, 0, page, listType, 0), new BaseSubscriber<HttpResult<ProductListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<ProductListEntity> t) {
                adapter.replaceAll(t.data.dataList);
            }

            @Override
            protected void onFail(String errorMsg) {

            }
        });
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_product_home;
    }
}
