/*
 * Binds product entities into one fixed row layout showing name, advertising text and logo;
 * tapping a row opens the product detail screen for that item.
 */
package com.zalnonex.jsydemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.adapter.base.BaseAdapterHelper;
import com.zalnonex.jsydemo.adapter.base.CommRecyclerAdapter;
import com.zalnonex.jsydemo.entity.ProductEntity;
import com.zalnonex.jsydemo.ui.ProductDetailActivity;

public class HomeCenterListAdapter extends CommRecyclerAdapter<ProductEntity> {
    private Context context;

    public HomeCenterListAdapter(@NonNull Context context) {
        super(context, R.layout.item_recom_product);
        this.context = context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final ProductEntity item, int position) {
        helper.setText(R.id.tv_title, item.name);
        helper.setText(R.id.tv_content, item.adver);
        helper.setImageUri(R.id.img_logo, item.imgUrl);
        // The lambda captures the final item, so each row's click opens the product bound to it at
        // that moment.
        helper.setOnClickListener(R.id.llayout_root, v -> {
            Intent intent = new Intent(context, ProductDetailActivity.class);
            Bundle bundle = new Bundle();
            // Only the product id goes into the extras; no listType is sent from this list.
            bundle.putInt("id", item.productId);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
    }
}
