/*
 * Screen where the user enters a cardholder name and card number, picks a bank and submits the
 * binding through BankBindPresenter. The presenter delivers banks through refreshBankList, which
 * builds a name array in the same order as the bank list. The bottom-list picker shows those names
 * and stores the chosen bank's code as the tag of tv_card. The bind button sends that tag along
 * with the two inputs.
 */
package com.ralrorex.dingding.module.guild;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewActivity;
import com.module.tools.util.ScreenUtils;
import com.ralrorex.dingding.model.bean.guild.Bank;
import com.ralrorex.dingding.module.guild.presenter.BankBindPresenter;
import com.ralrorex.dingding.module.guild.view.IViewBankBind;
import com.jaeger.library.StatusBarUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.module.mvpframe.view.IViewBase;
import com.module.tools.util.ToastUtil;

import java.util.List;

public class BindCardActivity extends BaseNewActivity<BankBindPresenter> implements IViewBankBind {

	/**
	 * Opens this screen with no extras.
	 */
	public static void start(Activity mActivity) {
		Intent intent = new Intent(mActivity, BindCardActivity.class);
		mActivity.startActivity(intent);
	}

	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.et_name)
	EditText etName;
	@BindView(R.id.et_card)
	EditText etCard;
	@BindView(R.id.ll_card)
	LinearLayout ll_card;
	@BindView(R.id.tv_bind)
	TextView tvBind;
	@BindView(R.id.tv_card)
	TextView tv_card;

	/**
	 * Display names in the same order as mBankList, so one picker position indexes both.
	 */
	String[] bankList;
	List<Bank> mBankList;

	@Override
	protected void setStatusBar() {
		StatusBarUtil.setTranslucentForImageView(this, 0, null);
		//设置字体颜色（黑色）
		StatusBarUtil.setLightMode(this);
	}

	@Override
	public void doSetContentView() {
		setContentView(R.layout.activity_bind_card);
		ButterKnife.bind(this);
	}

	@Override
	public void doInitViews() {
		tvTitle.setText("");
	}

	@Override
	public void doRegisterSubViews() {
		registerSubView((IViewBase) find_view(R.id.iv_back));
	}

	@Override
	public void doSetPresenter() {
		setPresenter(new BankBindPresenter(this, this));
	}


	/**
	 * Like start(Activity), but also puts the int under the "type" extra key.
	 */
	public static void start(Activity mActivity, int type) {
		Intent intent = new Intent(mActivity, BindCardActivity.class);
		intent.putExtra("type", type);
		mActivity.startActivity(intent);
	}


	@OnClick({R.id.ll_card, R.id.tv_bind})
	public void onViewClicked(View view) {
		String inputName = "";
		String inputCard = "";
		switch (view.getId()) {
			case R.id.ll_card:
				// The picker opens only once a non-empty bank list has arrived; until then the tap
				// does nothing.
				if (mBankList != null && mBankList.size() > 0) {
					moreOperator(bankList);
				}
				break;
			case R.id.tv_bind:
				// Checks run in order (name, card, then bank), and the first empty one shows its
				// toast and stops the submit.
				inputName = etName.getText().toString();
				if (TextUtils.isEmpty(inputName)) {
					ToastUtil.show(getString(R.string.bind_card_enter_name));
					return;
				}
				inputCard = etCard.getText().toString();
				if (TextUtils.isEmpty(inputCard)) {
					ToastUtil.show(getString(R.string.bind_card_enter_card));
					return;
				}
				// The bank is checked by its label text; the picker callback sets that text and
				// the tag read below together.
				if (TextUtils.isEmpty(tv_card.getText().toString())) {
					ToastUtil.show(getString(R.string.bind_card_enter_bank));
					return;
				}
				showProgress();
				getPresenter().bindCard(inputName, inputCard, tv_card.getTag().toString());

				break;
		}
	}

	private void moreOperator(String[] list) {
		new XPopup.Builder(mActivity)
				.enableDrag(false)
				.maxHeight(ScreenUtils.getScreenHeight(getActivity_()) / 3)
				.asBottomList("", list,
						null, -1,
						true,
						new OnSelectListener() {
							@Override
							public void onSelect(int position, String text) {
								tv_card.setText(text);
								// position indexes mBankList directly because bankList was built
								// from it in the same order.
								tv_card.setTag(mBankList.get(position).bankCode);
							}
						}, R.layout.item_bottom_xpopup, R.layout.item_bottom_tv_xpopup
				).show();
	}

	@Override
	public void refreshBankList(List<Bank> bankList) {
		mBankList = bankList;
		if (mBankList != null && mBankList.size() > 0) {
			this.bankList = new String[mBankList.size()];
			for (int i = 0; i < mBankList.size(); i++) {
				this.bankList[i] = mBankList.get(i).bankName;
			}
		}
	}
}
