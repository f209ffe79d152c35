/*
 * Plays a timed game animation in the game_view layout. show makes the gif visible and schedules
 * it to hide. For some game indexes it also reveals the result image at two seconds, then hides
 * both the result and this whole view at four seconds. The lifecycle hooks inflate the layout,
 * look up result and gif, register result as a sub view and attach a GamePresenter. show relies on
 * the fields set in doInitViews.
 */
package com.ralrorex.dingding.custom_view.view.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.custom_view.presenter.IPresenterGame;
import com.ralrorex.dingding.custom_view.presenter.impl.GamePresenter;
import com.ralrorex.dingding.custom_view.view.IViewGame;
import com.ralrorex.dingding.tool.room.GameManager;
import com.module.mvpframe.view.customer_view.BaseRelativeLayout;
import com.module.tools.im.chat_room.bean.Game;

import pl.droidsonroids.gif.GifImageView;

public class GameView extends BaseRelativeLayout<IPresenterGame> implements IViewGame {
  public static final int TOTAL_TIME = 4000;
  public static final int ANIMATION_DELAY = 2000;
  public LoadableImageView result;
  public GifImageView gif;
  /**
   * Only applied when non-null; for index 1 its loop count is set to 2 before it is handed to the
   * gif view.
   */
  private GifDrawable gifFromResDrawable;

  public GameView(Context context) {
    super(context);
  }

  public GameView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public GameView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void doInflateContentView() {
    inflate(R.layout.game_view);
  }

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

  @Override
  public void doSetPresenter() {
    setPresenter(new GamePresenter(getActivity_(), this));
  }

  @SuppressLint("VisibleForTests")
  public void show(Game game) {

    gif.setVisibility(VISIBLE);

    // The gif hides after 2100 ms for every index except 1, which gets TOTAL_TIME + 100 = 4100 ms.
    // That is just past the moment the rest of the view is hidden.
    int delay = 2100;
    if (1 == game.getGameIndex()) {
      delay = TOTAL_TIME + 100;
      if (gifFromResDrawable != null) {
        gifFromResDrawable.setLoopCount(2);
      }
    }
    gif.setImageDrawable(gifFromResDrawable);
    postDelayed(new Runnable() {
      @Override
      public void run() {
        gif.setVisibility(GONE);
      }
    }, delay);

    // Index 0 reveals result with whatever image it already holds. Indexes 2 to 5 load a new image
    // first. Index 1 and any other value only play the gif, so this view is never hidden by this
    // method.
    switch (game.getGameIndex()) {
      case 0:
        result.setVisibility(GONE);
        postDelayed(new Runnable() {
          @Override
          public void run() {
            result.setVisibility(VISIBLE);
          }
        }, ANIMATION_DELAY);
        // Hides this whole view, so a later show call must make it visible again before anything
        // appears.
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
        // The image is loaded while result is GONE, so it only appears when the ANIMATION_DELAY
        // callback fires.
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
}
