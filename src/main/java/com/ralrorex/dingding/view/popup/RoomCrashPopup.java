/*
 * Diamond top-up popup: each time it is shown it requests the user's diamond balance, the first
 * page of diamond products and the available payment types, and fills the balance text, a
 * three-column product grid and a payment-type grid from the responses. The product grid and the
 * pay button share selectMoneyIndex, which the first product list preselects and item taps change,
 * and the price text follows it. The pay button checks for a chosen product, an accepted agreement
 * and at least one payment type, then starts a payment through PayManager with the chosen
 * product's first price and the payment type selected in RechargeTypeAdapter; a successful payment
 * reloads the balance.
 */
package com.ralrorex.dingding.view.popup;

import android.annotation.SuppressLint;
import android.chico.android.image.util.GridDecoration;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.UserCache;
import com.ralrorex.dingding.model.bean.user.RechargeType;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseRechargePlay;
import com.ralrorex.dingding.model.bean.user.reponse.HttpResponseUserCenter;
import com.ralrorex.dingding.module.room.adapter.RechargeTypeAdapter;
import com.ralrorex.dingding.module.web.AgreementActivity;
import com.ralrorex.dingding.network.bean.CategoryDetailBean;
import com.ralrorex.dingding.network.bean.CategoryDetailWriteBean;
import com.ralrorex.dingding.tools.PayManager;
import com.module.tools.util.PXUtil;
import com.google.gson.JsonObject;
import com.module.tools.network.BaseCallback;
import com.module.tools.network.HttpUtil;
import com.module.tools.network.JsonUtil;
import com.module.tools.util.ScreenUtils;
import com.module.tools.util.SharedPreferenceUtil;
import com.module.tools.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class RoomCrashPopup extends BasePopupWindow {

    private TextView tv_left_zuan;
    private CheckBox cb_agree;
    private TextView tv_money;
    private RecyclerView rv_crash;
    private Button tv_pay;
    private TextView tv_user_agreement;

    /**
     * Replaced wholesale by each product-list response; the inner adapter and the pay button both
     * read this field directly, so the adapter must be notified after each swap.
     */
    private List<CategoryDetailBean.DataBean.ListBean> mDetailListBean = new ArrayList<>();
    private RechargeTypeAdapter mRechargeTypeAdapter;
    /**
     * One RechargeType per payment-type string from the server, in response order; the pay button
     * indexes it with the payment adapter's selection.
     */
    private List<RechargeType> payType = new ArrayList<>();

    /**
     * Index into mDetailListBean of the chosen product, -1 until one is chosen; it survives
     * reloads, so a reload keeps the earlier choice rather than preselecting the first item.
     */
    public int selectMoneyIndex = -1;

    /**
     * Runs on every show, so balance, products and payment types are fetched again each time the
     * popup opens.
     */
    @Override
    public void onShowing() {
        super.onShowing();
        getUserData();
        crashList();
        rechargeType();
    }

    public RoomCrashPopup(Context context) {
        super(context);
        tv_left_zuan = findViewById(R.id.tv_left_zuan);
        tv_money = findViewById(R.id.tv_money);
        rv_crash = findViewById(R.id.rv_crash);
        cb_agree = findViewById(R.id.cb_agree);
        tv_pay = findViewById(R.id.tv_pay);
        tv_user_agreement = findViewById(R.id.tv_user_agreement);
        rv_recharge_type = findViewById(R.id.rv_recharge_type);
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The lookups below call get(0) on nested lists and index payType, so an empty
                // list throws; the catch logs it and the click does nothing more.
                try {
                    if (selectMoneyIndex == -1) {
                        ToastUtil.show(getContext().getString(R.string.wallet_select_top_up_amount));
                        return;
                    }
                    if (!cb_agree.isChecked()) {
                        ToastUtil.show(getContext().getString(R.string.wallet_user_top_up_terms_ok));
                        return;
                    }
                    // Guards the payType lookup below; without a payment-type response there is
                    // nothing to pay with.
                    if (payType.size() == 0) {
                        ToastUtil.show("请选择支付方式");
                        return;
                    }

                    // Passes the chosen product's id and its first price id, plus the payment type
                    // of the RechargeType at the payment grid's selected index.
                    PayManager.getInstance(getContext()).attemptPay(mDetailListBean.get(selectMoneyIndex).getProductId(), mDetailListBean.get(selectMoneyIndex).getPrices().get(0).getPriceId(), 1, 1, payType.get(mRechargeTypeAdapter.selectMoneyIndex).getPayType());
                    // After a successful payment the balance is reloaded so tv_left_zuan shows the
                    // new diamond count.
                    PayManager.getInstance(getContext()).setPayCallBack(new PayManager.PayCallBack() {
                        @Override
                        public void paySuccess() {
                            getUserData();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

        tv_user_agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AgreementActivity.start(getContext(), 3);
            }
        });

        // Three products per row with 10 dp gaps.
        rv_crash.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv_crash.addItemDecoration(new GridDecoration(3, PXUtil.dip2px(getContext(), 10f), false));
        // Created only once; crashList later swaps the list it reads and notifies it.
        if (mDetailAdapter == null) {
            mDetailAdapter = new CategoryDetailAdapter();
        }
        rv_crash.setAdapter(mDetailAdapter);
    }

    /**
     * Posts the cached user id and, on success, writes the diamond count to tv_left_zuan on the UI
     * thread; failures only show the server message.
     */
    public void getUserData() {
        JsonObject json = new JsonObject();
        json.addProperty("userId", Integer.valueOf(UserCache.userId));
        HttpUtil.doPost("https://api.voiceapp.example/userApi/user/getDetail", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            HttpResponseUserCenter httpResponseUserCenter = JsonUtil.getBean(result, HttpResponseUserCenter.class);
                            // A response that does not parse or has no data leaves the balance as
                            // it was.
                            if (httpResponseUserCenter != null && httpResponseUserCenter.getDataBean() != null) {
                                tv_left_zuan.setText(String.valueOf(httpResponseUserCenter.getDataBean().getDiamond()));
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }


    /**
     * Only the first page of 20 products is requested; the grid never asks for more.
     */
    private void crashList() {
        CategoryDetailWriteBean write = new CategoryDetailWriteBean();
        write.setPageNum(1);
        write.setPageSize(20);
        write.setOneCategoryId("1"); //1 是钻石
        HttpUtil.doPost("https://api.voiceapp.example/orderApi/product/getProductInfo", JsonUtil.getJson(write), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CategoryDetailBean mDetailBean = JsonUtil.getBean(result, CategoryDetailBean.class);
                            if (mDetailBean != null && mDetailBean.getData() != null) {
                                // The adapter reads this field on each bind, so assigning the new
                                // list and notifying is enough to redraw.
                                mDetailListBean = mDetailBean.getData().getList();
                                mDetailAdapter.notifyDataSetChanged();

                                // Preselection happens only when nothing is chosen yet: on the
                                // first load item 0 is marked and its first listed price is shown.
                                if (selectMoneyIndex == -1 && mDetailListBean != null && !mDetailListBean.isEmpty()) {
                                    selectMoneyIndex = 0;
                                    mDetailAdapter.notifyItemChanged(0);
                                    tv_money.setText("" + mDetailListBean.get(0).getPrices().get(0).getPriceList().get(0).getPrice());
                                }

                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(final String message) {
                if (getContext() != null) {
                    getContext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(message);
                        }
                    });
                }
            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_room_crash);
    }

    CategoryDetailAdapter mDetailAdapter;

    RecyclerView rv_recharge_type;

    /**
     * Reads the popup's mDetailListBean and selectMoneyIndex directly rather than holding data of
     * its own.
     */
    class CategoryDetailAdapter extends RecyclerView.Adapter<CategoryDetailAdapter.CategoryDetailViewHolder> {

        @NonNull
        @Override
        public CategoryDetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new CategoryDetailViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_category_crash2, viewGroup, false));
        }


        @Override
        public void onBindViewHolder(@NonNull final CategoryDetailViewHolder categoryDetailViewHolder, @SuppressLint("RecyclerView") final int position) {
            String productName = mDetailListBean.get(position).getProductName();
            // Drops the word for diamonds, so a name such as "100钻石" shows as "100".
            categoryDetailViewHolder.mTvDiamondNumber.setText(productName.replace("钻石", ""));
            // The price shown is the first price entry's first listed price, prefixed with the
            // yuan sign.
            categoryDetailViewHolder.mTvMoney.setText("￥" + mDetailListBean.get(position).getPrices().get(0).getPriceList().get(0).getPrice() + "");

            // position is captured at bind time; each selection change calls notifyDataSetChanged,
            // so every holder is rebound with a fresh position and highlight.
            categoryDetailViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mDetailListBean != null && mDetailListBean.size() > 0) {
                        // Tapping the item that is already selected does nothing.
                        if (selectMoneyIndex != position) {
                            selectMoneyIndex = position;
                            notifyDataSetChanged();
                            String price = mDetailListBean.get(position).getPrices().get(0).getPriceList().get(0).getPrice() + "";
                            tv_money.setText("" + price);
                        }
                    }
                }
            });

            // Selection drives both the selected state of ll_item and the visibility of the check
            // icon.
            if (selectMoneyIndex == position) {
                categoryDetailViewHolder.ll_item.setSelected(true);
                categoryDetailViewHolder.iv_gou.setVisibility(View.VISIBLE);
            } else {
                categoryDetailViewHolder.ll_item.setSelected(false);
                categoryDetailViewHolder.iv_gou.setVisibility(View.GONE);
            }
        }


        @Override
        public void onViewAttachedToWindow(@NonNull CategoryDetailAdapter.CategoryDetailViewHolder holder) {
            super.onViewAttachedToWindow(holder);
        }

        @Override
        public void onViewRecycled(@NonNull CategoryDetailViewHolder holder) {
            super.onViewRecycled(holder);
        }

        @Override
        public int getItemCount() {
            // Zero when a product response carried no list, since the field is then null.
            return mDetailListBean == null ? 0 : mDetailListBean.size();
        }

        class CategoryDetailViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_diamond_number)
            TextView mTvDiamondNumber;
            @BindView(R.id.tv_money)
            TextView mTvMoney;
            @BindView(R.id.ll_item)
            RelativeLayout ll_item;
            @BindView(R.id.iv_gou)
            ImageView iv_gou;

            public CategoryDetailViewHolder(@NonNull View itemView) {
                super(itemView);
                // Fills the @BindView fields through the generated
                // CategoryDetailViewHolder_ViewBinding class.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Unlike the other requests, this one takes the user id from shared preferences under
     * "user_id".
     */
    public void rechargeType() {
        JsonObject json = new JsonObject();
        json.addProperty("userId", SharedPreferenceUtil.getString("user_id"));
        HttpUtil.doPost("https://api.voiceapp.example/orderApi/product/trade-pay-type", json.toString(), new BaseCallback() {
            @Override
            public void onSuccess(String result) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        HttpResponseRechargePlay mResponseRechargePlay = JsonUtil.getBean(result, HttpResponseRechargePlay.class);
                        if (mResponseRechargePlay != null && mResponseRechargePlay.getDataBean() != null) {
                            refreshRechargeType(mResponseRechargePlay.getDataBean());
                        }
                    }
                });
            }

            @Override
            public void onFailure(final String message) {
                getContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(message);
                    }
                });
            }
        });
    }

    /**
     * Rebuilds payType from the server strings, storing each as a RechargeType prefix, then sizes
     * the payment grid; the cast below needs the grid's parent to be a LinearLayout, and any
     * exception is only logged.
     */
    public void refreshRechargeType(String[] rechargeType) {
        try {
            payType.clear();
            for (int i = 0; i < rechargeType.length; i++) {
                RechargeType type = new RechargeType();
                type.prefix = rechargeType[i];
                payType.add(type);
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rv_recharge_type.getLayoutParams();
            // One payment type takes half of the screen width minus 30 dp, more take all of it: on
            // a 1080-pixel screen where 30 dp is 90 pixels, that is 495 or 990 pixels.
            if (payType.size() == 1) {
                layoutParams.width = (int) ((ScreenUtils.getScreenWidth(getContext()) - com.module.tools.util.PXUtil.dip2px(30f)) / 2.0);
            } else {
                layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - com.module.tools.util.PXUtil.dip2px(30f);
            }
            rv_recharge_type.setLayoutParams(layoutParams);

            // The grid, its span count and its decoration are set up from the first response only;
            // later calls refill payType without rebuilding them.
            if (mRechargeTypeAdapter == null) {
                rv_recharge_type.setLayoutManager(new GridLayoutManager(getContext(), payType.size()));
                rv_recharge_type.addItemDecoration(new GridDecoration(payType.size(), PXUtil.dip2px(getContext(), 10f), false));
                mRechargeTypeAdapter = new RechargeTypeAdapter(getContext(), payType);
                rv_recharge_type.setAdapter(mRechargeTypeAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
