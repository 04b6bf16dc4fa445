/*
 * Lists products the user has applied for, each row showing name, logo and last application time;
 * tapping a row opens the product's url in the in-app web view, titled with the product name.
 */
package com.zalnonex.jsydemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.adapter.base.BaseAdapterHelper;
import com.zalnonex.jsydemo.adapter.base.CommRecyclerAdapter;
import com.zalnonex.jsydemo.entity.ProductEntity;
import com.zalnonex.jsydemo.ui.WebViewActivity;

public class MyOrderAdapter extends CommRecyclerAdapter<ProductEntity> {
    private Context context;

    public MyOrderAdapter(@NonNull Context context) {
        super(context, R.layout.item_my_product);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final ProductEntity item, int position) {
        helper.setText(R.id.tv_name, item.name);
        helper.setImageUri(R.id.img_logo, item.imgUrl);
        // The time string is shown verbatim after a fixed "most recent application time" label,
        // with no formatting here.
        helper.setText(R.id.tv_time, "最近申请时间：" + item.time);
        helper.setOnClickListener(R.id.llayout_root, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other product lists, this goes straight to the web page rather than
                // the product detail screen.
                Intent intent = new Intent(context, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", item.name);
                bundle.putString("url", item.url);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
