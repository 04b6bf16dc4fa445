/*
 * Loads banner images: each banner page is an inflated layout whose FrescoImageView shows a
 * BannerEntity's image, and tapping it opens a screen chosen by the entity's type. createImageView
 * supplies the view, and displayImage fills it and wires the click.
 */
package com.zalnonex.jsydemo.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.entity.BannerEntity;
import com.zalnonex.jsydemo.ui.ProductDetailActivity;
import com.zalnonex.jsydemo.ui.ProductListActivity;
import com.zalnonex.jsydemo.ui.WebViewActivity;
import com.zalnonex.jsydemo.views.FrescoImageView;
import com.zalnonex.jsydemo.views.banner.loader.ImageLoader;

public class FrescoImageLoader extends ImageLoader {
    @Override
    public void displayImage(final Context context, Object path, View view) {
        // The banner hands each data item over as Object, and anything other than a BannerEntity
        // fails this cast with ClassCastException.
        final BannerEntity entity = (BannerEntity) path;
        // Relies on the layout inflated in createImageView containing img_banner.
        FrescoImageView imageView = view.findViewById(R.id.img_banner);
        imageView.setImageURI(Uri.parse(entity.imgUrl));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens product detail with id and listType, and type 3 opens a product
                // list with the banner's list data. Every other type, including 0 and negatives,
                // opens the entity's url in a web view titled by the entity.
                if (entity.type == 1) {
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", entity.productId);
                    bundle.putInt("listType", entity.listType);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else if (entity.type == 3) {
                    Intent intent = new Intent(context, ProductListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", entity.productId);
                    bundle.putInt("bannerId", entity.bannerId);
                    bundle.putInt("listType", entity.listType);
                    // The list screen always gets type 0 from a banner tap.
                    bundle.putInt("type", 0);
                    bundle.putString("img", entity.listImgUrl);
                    bundle.putString("url", entity.listUrl);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("title", entity.title);
                    bundle.putString("url", entity.url);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public View createImageView(Context context) {
        // Inflated with a null parent, so the root's layout attributes from XML are not applied at
        // this point.
        return LayoutInflater.from(context).inflate(R.layout.layout_explore_center, null);
    }
}
