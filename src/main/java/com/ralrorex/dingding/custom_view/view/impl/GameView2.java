/*
 * Runs the same timed sequence as GameView: the gif is shown, then the result is revealed at two
 * seconds, then the result and the view are hidden at four seconds. This class differs in two
 * ways. It never sets a drawable on the gif view, and its presenter hook attaches nothing. Layout
 * inflation, view lookup and sub-view registration match GameView, so show depends on doInitViews
 * having assigned result and gif.
 */
package com.ralrorex.dingding.custom_view.view.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.presenter.impl.GameViewPresenter;
import com.ralrorex.dingding.custom_view.view.IViewGame2;
import com.ralrorex.dingding.tool.room.GameManager;
import com.module.mvpframe.view.customer_view.BaseRelativeLayoutView;
import com.module.tools.im.chat_room.bean.Game;

import pl.droidsonroids.gif.GifImageView;

public class GameView2 extends BaseRelativeLayoutView<GameViewPresenter> implements IViewGame2 {
	public static final int TOTAL_TIME = 4000;
	public static final int ANIMATION_DELAY = 2000;

	public GameView2(Context context) {
		super(context);
	}

	public GameView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GameView2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void doInflateContentView() {
		inflate(R.layout.game_view);
	}

	public LoadableImageView result;
	public GifImageView gif;

	@Override
	public void doInitViews() {
		result = (LoadableImageView) find_view(R.id.result);
		gif = (GifImageView) find_view(R.id.gif);
	}

	@Override
	public void doRegisterSubViews() {
		super.doRegisterSubViews();

		registerSubView(result);
	}

	@SuppressLint("VisibleForTests")
	public void show(Game game) {

		gif.setVisibility(VISIBLE);

		// Example: index 1 gives 4000 + 100 = 4100 ms, and any other index gives 2000 + 100 = 2100
		// ms before the gif is hidden.
		int delay = 1 == game.getGameIndex() ? TOTAL_TIME + 100 : (ANIMATION_DELAY + 100);
		postDelayed(new Runnable() {
			@Override
			public void run() {
				gif.setVisibility(GONE);
			}
		}, delay);

		// Index 0 shows the image result already holds, and indexes 2 to 5 load one via
		// GameManager first. Any other index leaves the view visible after the gif hides.
		switch (game.getGameIndex()) {
			case 0:
				result.setVisibility(GONE);
				postDelayed(new Runnable() {
					@Override
					public void run() {
						result.setVisibility(VISIBLE);
					}
				}, ANIMATION_DELAY);
				postDelayed(new Runnable() {
					@Override
					public void run() {
						result.setVisibility(GONE);
						setVisibility(GONE);
					}
				}, TOTAL_TIME);
				break;
			case 2:
			case 3:
			case 4:
			case 5:
				result.setVisibility(GONE);
				result.show(GameManager.getResult(game.getGameIndex(), game.getResult()));
				postDelayed(new Runnable() {
					@Override
					public void run() {
						result.setVisibility(VISIBLE);
					}
				}, ANIMATION_DELAY);
				postDelayed(new Runnable() {
					@Override
					public void run() {
						result.setVisibility(GONE);
						setVisibility(GONE);
					}
				}, TOTAL_TIME);
				break;
			default:
				break;
		}
	}

	/**
	 * No presenter is set here, unlike GameView which installs a GamePresenter.
	 */
	@Override
	public void doSetPresenter() {

	}
}
