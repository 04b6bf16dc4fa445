/*
 * Builds the home screen: a list under a header that holds an image banner, three more banner
 * images, a flipping text ticker, four category entries, one featured product and a two-column
 * grid. initViews registers with EventBus and sets up the list, then initHeader inflates and wires
 * the header and sends the first request. One home request, initBanners, fills every header
 * section and the list; a pull to refresh or the error view's button sends it again. Taps open
 * product detail, product list or web pages. The apply button also records the product with the
 * server through sendAddApiEvent.
 */
package com.zalnonex.jsydemo.ui;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.zalnonex.jsydemo.R;
import com.zalnonex.jsydemo.adapter.FrescoImageLoader;
import com.zalnonex.jsydemo.adapter.HomeCenterListAdapter;
import com.zalnonex.jsydemo.adapter.HomeListAdapter;
import com.zalnonex.jsydemo.apis.SubmitEvent;
import com.zalnonex.jsydemo.base.BaseFragment;
import com.zalnonex.jsydemo.base.BaseSubscriber;
import com.zalnonex.jsydemo.entity.BannerEntity;
import com.zalnonex.jsydemo.entity.BannerTextEntity;
import com.zalnonex.jsydemo.entity.HomeListEntity;
import com.zalnonex.jsydemo.entity.ProductEntity;
import com.zalnonex.jsydemo.listener.RefreshListener;
import com.zalnonex.jsydemo.retrofit.HttpResult;
import com.zalnonex.jsydemo.ui.login.LoginModel;
import com.zalnonex.jsydemo.utils.DisplayUtils;
import com.zalnonex.jsydemo.utils.UserHelper;
import com.zalnonex.jsydemo.views.CommRecyclerView;
import com.zalnonex.jsydemo.views.FrescoImageView;
import com.zalnonex.jsydemo.views.GridNormalDecoration;
import com.zalnonex.jsydemo.views.NormalTextView;
import com.zalnonex.jsydemo.views.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As the list's RefreshListener, a refresh reloads all home data, while loading more does nothing
 * because the list is replaced whole on each answer.
 */
public class HomeFragment extends BaseFragment implements RefreshListener {

    @BindView(R.id.recycler_home)
    CommRecyclerView recyclerView;
    /**
     * Not bound from the layout like recyclerView; this and the fields below are filled in
     * initHeader from the inflated header view.
     */
    ViewFlipper marqueeView;
    //推荐
    private RecyclerView recommendList;
    private Banner banner;
    private LinearLayout typeLayout;
    private HomeCenterListAdapter listAdapter;
    HomeListAdapter homeListAdapter;
    private LoginModel loginModel;
    //四个类型
    private LinearLayout home_banners;
    private FrescoImageView home_banner_1, home_banner_2, home_banner_3;
    private TextView atv, btv, ctv, dtv;
    private FrescoImageView aimg, bimg, cimg, dimg;
    //今日推荐
    LinearLayout jrtjLayout;
    FrescoImageView logoImg;
    TextView titleTv, contentTv, valueMaxTv, applyTv;

    @Override
    public void initViews() {
        super.initViews();
        // Registered here and unregistered in onDestroy, so posted SubmitEvents reach
        // sendAddApiEvent while the fragment is registered.
        EventBus.getDefault().register(this);
        loginModel = new LoginModel();
        homeListAdapter = new HomeListAdapter(getContext());
        recyclerView.setAdapter(homeListAdapter);
        recyclerView.setRefreshListener(this);
        // Runs after recyclerView and homeListAdapter are set, since it adds the header to that
        // list and starts the request whose answer fills homeListAdapter.
        initHeader();
    }

    private void initHeader() {
        // The header is inflated once; every view field below points into it, so later answers
        // only update these same views.
        View mHeaderView = View.inflate(getContext(), R.layout.item_home_header, null);
        marqueeView = mHeaderView.findViewById(R.id.viewFlipper);
        recommendList = mHeaderView.findViewById(R.id.recycler_tuijian);
        banner = mHeaderView.findViewById(R.id.banner);
        //四个类型
        home_banners = mHeaderView.findViewById(R.id.home_banners);
        home_banner_1 = mHeaderView.findViewById(R.id.home_banner_1);
        home_banner_2 = mHeaderView.findViewById(R.id.home_banner_2);
        home_banner_3 = mHeaderView.findViewById(R.id.home_banner_3);

        atv = mHeaderView.findViewById(R.id.tv_a);
        btv = mHeaderView.findViewById(R.id.tv_b);
        ctv = mHeaderView.findViewById(R.id.tv_c);
        dtv = mHeaderView.findViewById(R.id.tv_d);
        aimg = mHeaderView.findViewById(R.id.img_a);
        bimg = mHeaderView.findViewById(R.id.img_b);
        cimg = mHeaderView.findViewById(R.id.img_c);
        dimg = mHeaderView.findViewById(R.id.img_d);
        typeLayout = mHeaderView.findViewById(R.id.llayout_4);
        // The lookups after this line still work because they search the header view itself, not
        // the fragment's layout.
        recyclerView.addHeader(mHeaderView);
        //今日推荐
        logoImg = mHeaderView.findViewById(R.id.img_logo);
        titleTv = mHeaderView.findViewById(R.id.tv_name);
        contentTv = mHeaderView.findViewById(R.id.tv_content);
        valueMaxTv = mHeaderView.findViewById(R.id.tv_value);
        jrtjLayout = mHeaderView.findViewById(R.id.llayout_jrtj);
        applyTv = mHeaderView.findViewById(R.id.tv_submit);
        //推荐商家
        GridNormalDecoration decoration = new GridNormalDecoration(10, 2);
        recommendList.addItemDecoration(decoration);
        listAdapter = new HomeCenterListAdapter(getContext());
        recommendList.setAdapter(listAdapter);
        // Two columns, so recommended items fill the grid two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recommendList.setLayoutManager(layoutManager);
        //请求网络数据
        initBanners();
    }

    private void initBanners() {
        // Asks for the home data of the current user id; one answer feeds the banner, ticker,
        // menu, featured product and list, in that order.
        addSubscriber(loginModel.getHomeList(UserHelper.getId(getContext())), new BaseSubscriber<HttpResult<HomeListEntity>>() {
            @Override
            protected void onSuccess(HttpResult<HomeListEntity> t) {
                updateBanner(t.data.bannerList);
                List<BannerTextEntity> list = t.data.informationsList;
                if (list != null) {
                    // One flipper page per information item, the last answer's pages dropped.
                    // Tapping a page opens that item's product detail.
                    marqueeView.removeAllViews();
                    for (BannerTextEntity bannerTextEntity : list) {
                        // Each page is inflated without a parent and then added to the flipper
                        // below.
                        View pageView = LayoutInflater.from(getContext()).inflate(R.layout.item_flipper_layout, null);
                        ((NormalTextView) pageView.findViewById(R.id.tv_top)).setText(bannerTextEntity.content);
                        pageView.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", bannerTextEntity.productId);
                            startActivity(ProductDetailActivity.class, bundle);
                        });
                        marqueeView.addView(pageView);
                        marqueeView.startFlipping();
                    }
                }
                updateMenu(t.data.typeList);
                // Only the first entry of jrtjList is shown; a null or empty list hides the whole
                // section.
                if (t.data.jrtjList != null && !t.data.jrtjList.isEmpty()) {
                    jrtjLayout.setVisibility(View.VISIBLE);
                    ProductEntity entity = t.data.jrtjList.get(0);
                    logoImg.setImageUri(entity.imgUrl);
                    titleTv.setText(entity.name);
                    contentTv.setText(entity.adver);
                    // Concatenating with an empty string turns moneyMax into its text form before
                    // it is shown.
                    valueMaxTv.setText("" + entity.moneyMax);
                    jrtjLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("id", entity.productId);
                            startActivity(ProductDetailActivity.class, bundle);
                        }
                    });
                    // Apply calls sendAddApiEvent directly, so it opens the product's url in a web
                    // page and records the application, the same as a posted SubmitEvent.
                    applyTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sendAddApiEvent(new SubmitEvent(entity.productId, entity.url, entity.name));
                        }
                    });
                } else {
                    jrtjLayout.setVisibility(View.GONE);
                }
                if (homeListAdapter != null) {
                    // rmList replaces the whole list, so a refresh shows the new items rather than
                    // adding them to the old ones.
                    homeListAdapter.replaceAll(t.data.rmList);
                }
                // Ends the refresh state, and any error view of a failed load.
                recyclerView.loadSuccess();
            }

            @Override
            protected void onFail(String message) {
                // The error view replaces the list; its button asks again.
                recyclerView.loadError(v -> onRefresh());
                Log.d("eerr", message);
            }
        });
    }

    /**
     * Runs on the main thread when a SubmitEvent is posted, and is also called directly by the
     * apply button. It opens WebViewActivity with the event's title and url, then sends addRecord
     * with the product id and user id. Both outcomes of that request are ignored, so the web page
     * opens whether or not the record succeeds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendAddApiEvent(SubmitEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString("title", event.title);
        bundle.putString("url", event.url);
        startActivity(WebViewActivity.class, bundle);
        addSubscriber(loginModel.addRecord(event.id, UserHelper.getId(getContext())), new BaseSubscriber<HttpResult>() {
            @Override
            protected void onSuccess(HttpResult t) {

            }

            @Override
            protected void onFail(String message) {
            }
        });
    }

    /**
     * Fills the category entries from typeList. The first three entries are read unconditionally,
     * so a list with fewer than three throws IndexOutOfBoundsException. A fourth entry shows
     * typeLayout; with three entries it is hidden. Each image tap opens ProductListActivity with
     * the entry's name, type id, listType, list image and list url, plus a fixed type value per
     * slot: 1, 5, 3 and 3 for a to d.
     */
    final void updateMenu(List<HomeListEntity.MenuEntity> typeList) {
        HomeListEntity.MenuEntity a = typeList.get(0);
        atv.setText(a.name);
        aimg.setImageUri(a.imgUrl);
        HomeListEntity.MenuEntity b = typeList.get(1);
        btv.setText(b.name);
        bimg.setImageUri(b.imgUrl);
        HomeListEntity.MenuEntity c = typeList.get(2);
        ctv.setText(c.name);
        cimg.setImageUri(c.imgUrl);

        if (typeList.size() > 3) {
            HomeListEntity.MenuEntity d = typeList.get(3);
            dtv.setText(d.name);
            dimg.setImageUri(d.imgUrl);
            typeLayout.setVisibility(View.VISIBLE);
            dimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    bundle.putString("title", d.name);
                    bundle.putInt("id", d.typeId);
                    bundle.putInt("listType", d.listType);
                    bundle.putString("img", d.listImgUrl);
                    bundle.putString("url", d.listUrl);
                    startActivity(ProductListActivity.class, bundle);
                }
            });
        } else {
            typeLayout.setVisibility(View.GONE);
        }

        aimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("title", a.name);
                bundle.putInt("id", a.typeId);
                bundle.putInt("listType", a.listType);
                bundle.putString("img", a.listImgUrl);
                bundle.putString("url", a.listUrl);
                startActivity(ProductListActivity.class, bundle);
            }
        });

        bimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 5);
                bundle.putString("title", b.name);
                bundle.putInt("id", b.typeId);
                bundle.putInt("listType", b.listType);
                bundle.putString("img", b.listImgUrl);
                bundle.putString("url", b.listUrl);
                startActivity(ProductListActivity.class, bundle);
            }
        });

        cimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putString("title", c.name);
                bundle.putInt("id", c.typeId);
                bundle.putInt("listType", c.listType);
                bundle.putString("img", c.listImgUrl);
                bundle.putString("url", c.listUrl);
                startActivity(ProductListActivity.class, bundle);
            }
        });
    }

    final void updateBanner(List<BannerEntity> bannerList) {
        // Keeps the banner at a 750 to 300 width-to-height ratio of the screen width; a 1080 px
        // wide screen gives 1080 * 300 / 750 = 432 px of height.
        banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getScreenWidth(getContext()) * 300 / 750));
        banner.setImages(bannerList)
                .setImageLoader(new FrescoImageLoader())
                .start();
        List<FrescoImageView> list = new ArrayList<>();
        list.add(home_banner_1);
        list.add(home_banner_2);
        list.add(home_banner_3);
        // The three extra images reuse the first three banner entries and are shown only when
        // there are at least three; with two entries or a null list the row is hidden.
        if (bannerList != null && bannerList.size() >= list.size()) {
            home_banners.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.size(); i++) {
                FrescoImageView imageView = list.get(i);
                BannerEntity entity = bannerList.get(i);
                // Each image gets its own controller so that its listener can size that image once
                // it has loaded.
                imageView.setController(Fresco.newDraweeControllerBuilder()
                        .setControllerListener(new BaseControllerListener<ImageInfo>() {
                            @Override
                            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                                // Without image info the view keeps its current aspect ratio.
                                if (imageInfo == null) {
                                    return;
                                }
                                // The ratio comes from the loaded image, so a 600 by 300 image
                                // gives 2.0 and the view's height then follows its width.
                                imageView.setAspectRatio((float) imageInfo.getWidth() / imageInfo.getHeight());
                            }
                        }).setUri(entity.imgUrl).build());
                imageView.setOnClickListener(v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", entity.productId);
                    startActivity(ProductDetailActivity.class, bundle);
                });
            }
        } else {
            home_banners.setVisibility(View.GONE);
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.fragment_home_layout;
    }


    /**
     * Nothing is paged here; each answer replaces the list whole.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
        // One new request reloads every header section and the list.
        initBanners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, posted SubmitEvents no longer reach this destroyed fragment's views.
        EventBus.getDefault().unregister(this);
    }
}
