/*
 * Image view that can clip its drawing to a circle or a rounded rectangle. It shows images from a
 * resource id, a bitmap or a network path. Network paths go to a LoadableImageViewPresenter along
 * with a random request id, a blur flag and the lastLoadFromPresenter flag. The bitmap overloads
 * of show and showBlur are the interface entry points that set the image and update that flag.
 * showBlur with a bitmap blurs it locally before setting it.
 */
package com.ralrorex.dingding.custom_view.view.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralrorex.dingding.custom_view.presenter.IPresenterLoadableImage;
import com.ralrorex.dingding.custom_view.presenter.impl.LoadableImageViewPresenter;
import com.ralrorex.dingding.custom_view.view.IViewLoadableImage;
import com.module.mvpframe.view.customer_view.BaseImageView;
import com.module.tools.util.BlurUtil;

import java.util.Random;

public class LoadableImageView extends BaseImageView<IPresenterLoadableImage> implements IViewLoadableImage {
	/**
	 * Set from the boolean passed to show(Bitmap, boolean) or showBlur(Bitmap, boolean). It is
	 * reset to false by show(int) and by the one-argument bitmap overloads. Its value is passed as
	 * the last argument of the next presenter load.
	 */
	public boolean lastLoadFromPresenter;

  public static final int TYPE_NORMAL = 0;
  public static final int TYPE_ROUND = 1;
  public static final int TYPE_ROUND_CORNER = 2;

  public int type = TYPE_NORMAL;
  /**
   * Eight values as Path.addRoundRect expects: an x and y radius per corner, clockwise from
   * top-left.
   */
  public float radiusArray[] = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
  /**
   * Cached in onLayout and used only for the circle clip.
   */
  public int width;
  public int height;

  public LoadableImageView(Context context) {
    super(context);
  }

  public LoadableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LoadableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void doInflateContentView() {

  }

  @Override
  public void doInitViews() {
    setScaleType(ImageView.ScaleType.CENTER_CROP);
  }

  @Override
  public void doSetPresenter() {
    setPresenter(new LoadableImageViewPresenter(getActivity_(), this));
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setRadius(int radius) {
    setRadius(radius, radius, radius, radius);
  }

	public void setRadius(float leftTop, float rightTop, float bottomRight,
						  float bottomLeft) {
		// Both radii of a corner get the same value, so each corner is a circular arc.
		radiusArray[0] = radiusArray[1] = leftTop;
		radiusArray[2] = radiusArray[3] = rightTop;
		radiusArray[4] = radiusArray[5] = bottomRight;
		radiusArray[6] = radiusArray[7] = bottomLeft;
		// Redraws so onDraw clips with the new radii.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (TYPE_ROUND == type) {
			Path clipPath = new Path();
			// Circle centred in the view with radius half the smaller side. For example, 200x100
			// gives centre (100, 50) and radius 50, using integer division.
			clipPath.addCircle(width / 2, height / 2,
					Math.min(width / 2, height / 2), Path.Direction.CW);
			canvas.clipPath(clipPath);
		} else if (TYPE_ROUND_CORNER == type) {
			Path path = new Path();
			// Uses the live getWidth and getHeight rather than the cached width and height.
			RectF rect = new RectF(0, 0, getWidth(), getHeight());
			path.addRoundRect(rect, radiusArray, Path.Direction.CW);
			canvas.clipPath(path);
		}

		// The clip is set before the image is drawn, so the image stays inside the shape.
		// TYPE_NORMAL draws unclipped.
		super.onDraw(canvas);
	}

  @Override
  protected void onLayout(boolean changed, int left, int top, int right,
      int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    width = getWidth();
    height = getHeight();
  }

  @Override
  public void show(int id) {
    setImageResource(id);
    lastLoadFromPresenter = false;
  }

  public void show(String netPath) {
    // Clears the current image so the old one is not shown while the network load runs.
    setImageResource(0);
		// Request id is random in 0 to 9999. The false third argument is the only difference from
		// showBlur, which passes true.
		getPresenter().load(new Random().nextInt(10000), netPath, false, lastLoadFromPresenter);
  }

  @Override
  public void show(Bitmap bitmap) {
		show(bitmap, false);
	}

  @Override
  public void show(Bitmap bitmap, boolean isCached) {
    setImageBitmap(bitmap);

		lastLoadFromPresenter = isCached;
  }

	public void showBlur(String netPath) {
		getPresenter().load(new Random().nextInt(10000), netPath, true, lastLoadFromPresenter);
	}


	@Override
	public void showBlur(Bitmap bitmap) {
		showBlur(bitmap, false);
  }

	@Override
	public void showBlur(Bitmap bitmap, boolean presenter_blur) {
		// Blurs with radius 4 before display, then records whether this blur came flagged from the
		// presenter.
		Bitmap blurBitmap = BlurUtil.fastblur(bitmap, 4);
		setImageBitmap(blurBitmap);

		lastLoadFromPresenter = presenter_blur;
  }

}
