/*
 * Hosts a two-tab screen. Two text tabs switch between two FamilyWaterDetailFragment children,
 * created with mode 1 or 2, that share the fr_family_content container in the activity's fragment
 * manager. type holds the selected tab. setCheckSelect hides both children, marks the matching tab
 * as selected, then adds the current child on first use or shows it if it already exists.
 * doInitViews first looks up both children by tag, so instances that already exist are reused
 * rather than added again. The family id comes from the "id" argument set by newInstance. The
 * fragment registers with EventBus in doInitViews and unregisters in onDestroyView.
 */
package com.ralrorex.dingding.module.family.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.event.RefreshGuideInforEvent;
import com.ralrorex.dingding.module.family.presenter.FamilyWaterPresenter;
import com.ralrorex.dingding.module.family.view.IViewFamilyWater;
import com.ralrorex.dingding.utils.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyWaterFragment extends BaseNewFragment<FamilyWaterPresenter>
    implements IViewFamilyWater {

  @BindView(R.id.tv_family_guild)
  TextView tv_family_guild;
  @BindView(R.id.tv_family_room)
  TextView tv_family_room;
  @BindView(R.id.fr_family_content)
  FrameLayout fr_content;
  /**
   * Read from the arguments in doInitViews before setCheckSelect first passes it to a child.
   */
  String familyId;

  /**
   * Fragment-manager tags. KEY_FAMILY_LIST_FRAGMENT tags the mode-1 child and
   * KEY_FAMILY_ROOM_FRAGMENT the mode-2 child, as setCheckSelect uses them.
   */
  private final String KEY_FAMILY_LIST_FRAGMENT = "key_family_room_list_fragment";
  private final String KEY_FAMILY_ROOM_FRAGMENT = "key_family_guild_list_fragment";
  // 1: guild tab selected, 2: room tab selected
  int type = 1;
  /**
   * Null until the child is found by tag or created by setCheckSelect; hideAllFragment skips null
   * children.
   */
  FamilyWaterDetailFragment mFamilyWaterDetailFragment1;
  FamilyWaterDetailFragment mFamilyWaterDetailFragment2;

  public FamilyWaterFragment() {
  }

  @Override
  public void doSetPresenter() {
    setPresenter(new FamilyWaterPresenter(getActivity_(), this));
  }

  public static FamilyWaterFragment newInstance(String familyId) {
    FamilyWaterFragment fragment = new FamilyWaterFragment();
    Bundle args = new Bundle();
    // Stored under "id", the key doInitViews reads back.
    args.putString("id", familyId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View contentView = inflater.inflate(R.layout.fragment_family_water, container, false);
    ButterKnife.bind(this, contentView);
    return contentView;
  }


  @Override
  public void doInitViews() {
    EventBus.getDefault().register(this);
    familyId = getArguments().getString("id");
    // The lookup runs only when no instance is held yet, so an instance already held is kept.
    if (mFamilyWaterDetailFragment1 == null) {
      mFamilyWaterDetailFragment1 = (FamilyWaterDetailFragment) getActivity_()
          .getSupportFragmentManager().findFragmentByTag(KEY_FAMILY_LIST_FRAGMENT);
    }
    if (mFamilyWaterDetailFragment2 == null) {
      mFamilyWaterDetailFragment2 = (FamilyWaterDetailFragment) getActivity_()
          .getSupportFragmentManager().findFragmentByTag(KEY_FAMILY_ROOM_FRAGMENT);
    }
    // Shows the tab held in type, which is 1 unless it was changed earlier.
    setCheckSelect();
  }


  @Override
  public void doRegisterSubViews() {

  }

  /**
   * Example: with type 2 and no mode-2 child yet, this hides child 1, selects the room tab, then
   * creates child 2 with mode 2 and adds it under KEY_FAMILY_ROOM_FRAGMENT. Switching back to 1
   * hides child 2 and shows the existing child 1.
   */
  private void setCheckSelect() {
    hideAllFragment();
    tv_family_room.setSelected(type == 2);
    tv_family_guild.setSelected(type == 1);
    if (type == 1) {
      if (mFamilyWaterDetailFragment1 == null) {
        mFamilyWaterDetailFragment1 = FamilyWaterDetailFragment.newInstance(familyId, 1);
        ActivityUtil.addFragmentToActivity(getActivity_().getSupportFragmentManager(),
            mFamilyWaterDetailFragment1, R.id.fr_family_content, KEY_FAMILY_LIST_FRAGMENT);
      } else {
        showFragment(mFamilyWaterDetailFragment1);
      }
    } else {
      if (mFamilyWaterDetailFragment2 == null) {
        mFamilyWaterDetailFragment2 = FamilyWaterDetailFragment.newInstance(familyId, 2);
        ActivityUtil.addFragmentToActivity(getActivity_().getSupportFragmentManager(),
            mFamilyWaterDetailFragment2, R.id.fr_family_content, KEY_FAMILY_ROOM_FRAGMENT);
      } else {
        showFragment(mFamilyWaterDetailFragment2);
      }
    }
  }


  /**
   * Commits only when the fragment is hidden, so showing a fragment that is already visible runs
   * no transaction.
   */
  public void showFragment(Fragment fragment) {
    if (fragment != null && fragment.isHidden()) {
      FragmentTransaction fragmentTransaction = this.getActivity_().getSupportFragmentManager().beginTransaction();
      fragmentTransaction.show(fragment);
      fragmentTransaction.commit();
    }
  }

  /**
   * The inverse of showFragment: it commits only if the fragment is currently visible.
   */
  public void hideFragment(Fragment fragment) {
    if (fragment != null && !fragment.isHidden()) {
      FragmentTransaction fragmentTransaction = this.getActivity_().getSupportFragmentManager().beginTransaction();
      fragmentTransaction.hide(fragment);
      fragmentTransaction.commit();
    }
  }

  private void hideAllFragment() {
    if (mFamilyWaterDetailFragment1 != null) {
      hideFragment(mFamilyWaterDetailFragment1);
    }
    if (mFamilyWaterDetailFragment2 != null) {
      hideFragment(mFamilyWaterDetailFragment2);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshGuideInfoEvent(RefreshGuideInforEvent event) {
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * Clicking the tab that is already selected leaves type unchanged and skips setCheckSelect, so
   * no fragment transactions run.
   */
  @OnClick({R.id.tv_family_guild, R.id.tv_family_room})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_family_guild:
        if (type != 1) {
          type = 1;
          setCheckSelect();
        }
        break;
      case R.id.tv_family_room:
        if (type != 2) {
          type = 2;
          setCheckSelect();
        }
        break;
    }
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the register call in doInitViews, so each creation of the view registers once and
    // each destruction unregisters once.
    EventBus.getDefault().unregister(this);
  }

}
