/*
 * An image view that plays an animated GIF by decoding it into an android.graphics.Movie and
 * drawing the frame for the current time on each onDraw. The source comes from a styled attribute
 * in the three-argument constructor, from setImagePath or from setImageResource. Each of these
 * passes the stream to reset, which sets mMovie and the size kept in bitmapSize. When mMovie is
 * null the view draws like a plain ImageView. Otherwise onMeasure forces the GIF's own size, and
 * onDraw keeps calling invalidate so the animation runs.
 */
package tech.renlefen.mgp.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import tech.renlefen.mgp.R;

public class GifImageView extends ImageView{

    /**
     * Non-null only when the last stream decoded as a Movie; onDraw and onMeasure branch on it.
     */
    private Movie mMovie;             //Gif 对象
    /**
     * 0 means not started; playMovie fills it in on the first frame and again after each completed
     * loop.
     */
    private long mMovieStart;         //播放的起始时间
    /**
     * Set together with a non-null mMovie in reset, so onMeasure can read it whenever mMovie is
     * set.
     */
    private BitmapSize bitmapSize;    //图片大小
    private Context mContext;

    private static String _TAG = "SudMGP " + GifImageView.class.getSimpleName();

    /**
     * Passes defStyleAttr 0, so it still reads the GIF attribute.
     */
    public GifImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Skips the software layer and attribute reading, so a GIF must be supplied later through
     * setImagePath or setImageResource.
     */
    public GifImageView(Context context) {
        super(context);
        mContext = context;
    }

    public GifImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        //使用软件绘制
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        //通过在布局文件中配置的自定义属性获取 Gif 图的资源 id，然后解码成流赋值给 Movie 对象
        obtainStyledAttr(context, attrs, defStyleAttr);
    }

    /**
     * Reads the private mValue field of the TypedArray by reflection, first on its own class and
     * then on its superclass when the field is not declared there. Returns that value's
     * resourceId, or 0 when the field is missing, inaccessible or null.
     */
    private int getIdentifier(TypedArray a) {
        TypedValue value;
        try {
            Field field = a.getClass().getDeclaredField("mValue");
            field.setAccessible(true);
            value = (TypedValue) field.get(a);
            if (value != null)
                return value.resourceId;
            else
                Log.w(_TAG, "typedValue is null");
        } catch (NoSuchFieldException e) {
            TypedValue typedValue = null;
            try {
                Class<?> aClass = a.getClass().getSuperclass();
                if (aClass == null) {
                    throw new NullPointerException("a.getClass().getSuperclass()");
                }

                Field field = aClass.getDeclaredField("mValue");
                field.setAccessible(true);
                typedValue = (TypedValue) field.get(a);
                if (typedValue != null)
                    return typedValue.resourceId;
                else
                    Log.w(_TAG, "typedValue is null");
            } catch (NoSuchFieldException | IllegalAccessException e1) {
                e1.printStackTrace();
            }

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Reads the gif source attribute as a resource id, defaulting to 0 when unset, and decodes
     * that raw resource through reset. Try-with-resources closes the stream, and the TypedArray is
     * recycled afterwards.
     */
    private void obtainStyledAttr(Context context, AttributeSet attrs, int defStyleAttr) {

        // The one-argument constructor skips this.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.fsm_mgp_Interface_interaction_GitImageView, defStyleAttr, 0);
        //获取自定义属性设置的Gif图片
        int resourceId = a.getResourceId(R.styleable.fsm_mgp_Interface_interaction_GitImageView_fsm_mgp_gif_src, 0);
        //将Gif读取为Java二进制流
        try (InputStream is = mContext.getResources().openRawResource(resourceId)) {
            reset(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        a.recycle();
    }

    private void playMovie(Canvas canvas) {
        long currentTime = SystemClock.uptimeMillis();
        if (mMovieStart == 0)
            mMovieStart = currentTime;

        int duration = mMovie.duration();
        if (duration == 0) {
            duration = 1000;  //无时长时按1000毫秒循环
        }
        // The frame shown is elapsed time modulo duration: for a 1200 ms GIF with 1500 ms elapsed,
        // time 300 is drawn. Once a full duration has passed, mMovieStart is cleared, so the next
        // call starts timing from that moment.
        int timeElapsed = (int) ((currentTime - mMovieStart) % duration);
        //设置当前显示的时间
        mMovie.setTime(timeElapsed);
        //绘制
        mMovie.draw(canvas, 0, 0);
        //当前运行时间结束，重新从头开始
        if ((currentTime - mMovieStart) >= duration) {
            mMovieStart = 0;
        }
    }

    /**
     * 设置流
     */
    private void reset(InputStream is) throws IOException {
        // Movie decoding consumes the stream. is.reset is then called so the same stream can be
        // decoded again as a Bitmap, only to read its width and height before recycling it. When
        // decoding fails, mMovie becomes null and bitmapSize keeps its earlier value.
        mMovie = Movie.decodeStream(is);

        if (mMovie != null) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            //gif图本身大小
            is.reset();
            Bitmap bmp = BitmapFactory.decodeStream(is);

            bitmapSize = new BitmapSize(bmp.getWidth(), bmp.getHeight());
            bmp.recycle();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mMovie == null) { //不是Gif动画,按照原样绘制
            super.onDraw(canvas);
        } else {
            // Draws the frame for the current time. The invalidate that follows requests another
            // draw, so animation continues for as long as mMovie is set.
            playMovie(canvas);
            //更新界面
            invalidate();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The GIF's own pixel size replaces the measured size whatever the measure specs allow.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mMovie != null) {  //如果设置了Gif资源,设置GifImageView的大小为Gif图大小
            setMeasuredDimension(bitmapSize.width, bitmapSize.height);
        }
    }

    /**
     * Shows the file through its URI as a normal image and also attempts to decode it as a GIF. An
     * IOException is printed and the URI image stays, and the stream is closed in finally.
     */
    public void setImagePath(String path) {
        File file = new File(path);
        setImageURI(Uri.fromFile(file));
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            reset(is);
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(null != is){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void setImageResource(int resourceId) {
        // The normal drawable is set first so that non-GIF resources still display. The raw stream
        // is then passed to reset and closed in finally.
        super.setImageResource(resourceId);
        InputStream is = null;
        try {
            is = mContext.getResources().openRawResource(resourceId);
            reset(is);
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(null != is){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holds the GIF's pixel size; onMeasure reads the private fields directly from the outer
     * class.
     */
    public class BitmapSize {
        private int width;
        private int height;

        public BitmapSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
