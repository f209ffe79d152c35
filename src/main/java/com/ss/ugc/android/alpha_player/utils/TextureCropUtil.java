/*
 * Builds the 20-float vertex array for one quad that draws the right half of a video texture into
 * a view under a given ScaleType. calculateHalfRightVerticeData compares aspect ratios to get
 * margins. Fill modes pass them to getCropData, which keeps the quad full-screen and narrows the
 * texture coordinates. Fit modes pass them to getZoomData, which keeps the whole half-texture and
 * shrinks the quad.
 */
package com.ss.ugc.android.alpha_player.utils;

import com.ss.ugc.android.alpha_player.model.ScaleType;

/**
 * @desc ： 透明动画各个scaletype 算法处理实现
 */
public class TextureCropUtil {
    /**
     * process vertice data
     * 处理顶点结构
     */
    public static float[] calculateHalfRightVerticeData(ScaleType type, float videoRealWidth, float videoRealHeight,
                                                        float viewWidth, float viewHeight) {
        float left = 0.0F;
        float top = 0.0F;
        float right = 0.0F;
        float bottom = 0.0F;
        float veideoRealRatio = videoRealWidth / videoRealHeight;
        float viewRatio = viewWidth / viewHeight;
        boolean scaleHor;
        // scaleHor is true when the video is relatively wider than the view.
        if (veideoRealRatio > viewRatio) {
            scaleHor = true;
        } else {
            scaleHor = false;
        }
        float[] position;
        if (scaleHor) {
            // For 1000x500 video in a 500x500 view, newHeight = 500/1000 = 0.5 and top = bottom =
            // 0.25.
            float newHeight = videoRealHeight / (videoRealWidth / viewRatio);
            top = bottom = (1.0F - newHeight) / 2.0F;
        } else {
            // For 500x1000 video in a 1000x1000 view, newWidth = 500/1000 = 0.5 and left = right =
            // 0.25.
            float newWidth = videoRealWidth / (videoRealHeight * viewRatio);
            left = right = (1.0F - newWidth) / 2.0F;
        }
        // margins used by the fit modes
        float fitHorizontal = (1.0F - videoRealHeight * viewRatio / videoRealWidth) / 2.0F;
        // In that 500x1000 case fitVertical = (1 - 500/1000)/2 = 0.25, while fitHorizontal = (1 -
        // 2)/2 = -0.5.
        float fitVertical = (1.0F - videoRealWidth / viewRatio / videoRealHeight) / 2.0F;
        // Edge-anchored modes put the doubled margin on one side only. TopFill crops nothing at
        // the top and top*2 at the bottom, and TopFit pins the quad to the top and moves its
        // bottom up by the doubled margin.
        switch (type) {
            case ScaleAspectFitCenter:
                if (scaleHor) {
                    position = getZoomData(fitHorizontal, 0.0F, fitHorizontal, 0.0F);
                } else {
                    position = getZoomData(0.0F, fitVertical, 0.0F, fitVertical);
                }
                break;

            case ScaleAspectFill:
                position = getCropData(left, top, right, bottom);
                break;
            case TopFill:
                position = getCropData(left, 0.0F, right, top * 2.0F);
                break;
            case BottomFill:
                position = getCropData(left, top * 2.0F, right, 0.0F);
                break;
            case LeftFill:
                position = getCropData(0.0F, top, left * 2.0F, bottom);
                break;
            case RightFill:
                position = getCropData(left * 2.0F, top, 0.0F, bottom);
                break;
            case TopFit:
                position = getZoomData(0.0F, 0.0F, 0.0F, fitVertical * 2.0F);
                break;
            case BottomFit:
                position = getZoomData(0.0F, fitVertical * 2.0F, 0.0F, 0.0F);
                break;
            case LeftFit:
                position = getZoomData(0.0F, 0.0F, fitHorizontal * 2.0F, 0.0F);
                break;
            case RightFit:
                position = getZoomData(fitHorizontal * 2.0F, 0.0F, 0.0F, 0.0F);
                break;
            default:
                // Unknown types use the full right half with no cropping.
                position = getCropData(0.0F, 0.0F, 0.0F, 0.0F);
        }
        return position;
    }

    /**
     * 获取填充部分数据
     */
    private static float[] getZoomData(float left, float top, float right, float bottom) {
        // Each margin m moves its edge 2m into clip space, so left 0.25 puts the left x at -0.5;
        // texture coordinates stay at u 0.5 to 1 and v 0 to 1.
        float[] position = new float[20];
        int index = 0;
        float right2 = 1.0F - right * 2.0F;
        float bottom2 = -1.0F + bottom * 2.0F;
        float right3 = 1.0F - right * 2.0F;
        float top3 = 1.0F - top * 2.0F;
        float left4 = -1.0F + left * 2.0F;
        float bottom4 = -1.0F + bottom * 2.0F;
        float left5 = -1.0F + left * 2.0F;
        float top5 = 1.0F - top * 2.0F;
        // Vertices go bottom-left, bottom-right, top-left, top-right, each as x, y, z, u, v with z
        // 0.
        position[index++] = left4;
        position[index++] = bottom4;
        position[index++] = 0.0F;
        position[index++] = 0.5F;
        position[index++] = 0.0F;
        position[index++] = right2;
        position[index++] = bottom2;
        position[index++] = 0.0F;
        position[index++] = 1.0F;
        position[index++] = 0.0F;
        position[index++] = left5;
        position[index++] = top5;
        position[index++] = 0.0F;
        position[index++] = 0.5F;
        position[index++] = 1.0F;
        position[index++] = right3;
        position[index++] = top3;
        position[index++] = 0.0F;
        position[index++] = 1.0F;
        position[index++] = 1.0F;
        return position;
    }

    /**
     * 获取裁剪部分数据
     */
    private static float[] getCropData(float left, float top, float right, float bottom) {
        float[] position = new float[20];
        int index = 0;
        // Positions always span -1 to 1. Horizontal margins are halved because u covers only 0.5
        // to 1, so left 0.25 gives u 0.625 and right 0.25 gives 0.875, while top and bottom act on
        // v directly.
        float right2 = 1.0F - right / 2.0F;
        float bottom2 = 0.0F + bottom;
        float top3 = 1.0F - top;
        float top5 = 0.5F + left / 2.0F;
        position[index++] = -1.0F;
        position[index++] = -1.0F;
        position[index++] = 0.0F;
        position[index++] = top5;
        position[index++] = bottom2;
        position[index++] = 1.0F;
        position[index++] = -1.0F;
        position[index++] = 0.0F;
        position[index++] = right2;
        position[index++] = bottom2;
        position[index++] = -1.0F;
        position[index++] = 1.0F;
        position[index++] = 0.0F;
        position[index++] = top5;
        position[index++] = top3;
        position[index++] = 1.0F;
        position[index++] = 1.0F;
        position[index++] = 0.0F;
        position[index++] = right2;
        position[index++] = top3;
        return position;
    }
}
