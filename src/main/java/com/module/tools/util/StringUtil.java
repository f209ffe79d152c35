/*
 * Formats strings and numbers for display and paints nickname gradients on TextViews. The resource
 * getters need init to have supplied a Context first. getNickNameStyleColor picks a palette by
 * level; the setNickNameStyle methods measure the TextView, size a LinearGradient from that
 * measure and set it as the paint shader.
 */
package com.module.tools.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class StringUtil {

    private static Context  context;

    public static void init(Context context){
        StringUtil.context=context;
    }
    public static void main(String[] args) {
    }

    public static String getString(int id){
        return context.getString(id);
    }

    public static Integer getInteger(int id){
        return Integer.valueOf(getString(id));
    }

    /**
     * 反转字符串
     */
    public static String reverse(String value){
        StringBuffer stringBuffer = new StringBuffer(value);
        return stringBuffer.reverse().toString();
    }

    public static String getPhone(String value){
        // Masks indices 3 through 6, so "13812345678" becomes "138****5678"; strings of three
        // characters or fewer come back unchanged.
        char[] chars = value.toCharArray();
        for(int i=0;i<chars.length;i++){
            if(i>2 && i<7){
                chars[i]='*';
            }
        }
        return String.valueOf(chars);
    }

    public static String getName(String value){
        // Only the first character is masked, so "Alice" becomes "*lice"; an empty string is
        // returned as is.
        char[] chars = value.toCharArray();
        for(int i=0;i<chars.length;i++){
            if(i==0){
                chars[i]='*';
            }
        }
        return String.valueOf(chars);
    }

    public static String mathTec(double value){
        // BigDecimal(double) keeps the double's exact binary value, and half-up rounding is
        // applied to that value: 0.125 gives "0.13". toPlainString never uses exponent notation.
        BigDecimal bigDecimal = new BigDecimal(value);
        BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal1.toPlainString();
    }

    public static String mathMile(double i){
        // %.2f follows the default locale; where the decimal separator is a comma the string holds
        // no '.', so 1.5 returns "1,50km" from the last line.
        String s = String.format("%.2f",i);
        // 保留两位小数
        if(s.contains(".")){
            String[] split = s.split("\\.");
            // A zero integer part turns the two decimals into metres, so 0.35 gives "350m" and 0.05
            // gives "50m". Otherwise it rounds to whole km, so 1.50 gives "2km".
            if(Integer.parseInt(split[0])==0){
                return Integer.parseInt(split[1])*10+"m";
            }else{
                return Math.round(Double.parseDouble(s))+"km";
            }
        }
        return s+"km";
    }

    /**
     * 渐变色的昵称
     */
    public static void setNickNameStyle(TextView textViewMsgContent,int level) {
        try {
            //如果等级小于1，就不需要渐变，清除后返回
            if (level <1){
                textViewMsgContent.getPaint().setShader(null);
                textViewMsgContent.invalidate();
                return;
            }
            //获取颜色数组
            int[] colors = getNickNameStyleColor(level);
            // Measuring with UNSPECIFIED specs gives a height even before layout, so the gradient
            // can be sized to the text.
            textViewMsgContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Vertical gradient over the measured height; with null positions the colors are
            // spaced evenly, and MIRROR reflects them beyond that height.
            LinearGradient linearGradient = new LinearGradient(0, 0, 0, textViewMsgContent.getMeasuredHeight(), colors, null, Shader.TileMode.MIRROR);
            textViewMsgContent.getPaint().setShader(linearGradient);
            textViewMsgContent.invalidate();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Level 1 gets three grey tones, 2 and 3 two colors each, 4 three colors, and every other
     * level, including 0 and negatives, the four-color gold palette.
     */
    public static int[] getNickNameStyleColor(int level) {
        try {
            int[] colors;
            if (level ==1){
                colors = new int[]{Color.parseColor("#FFB0B2B5"), Color.parseColor("#FFDCDCDC"), Color.parseColor("#FFA4A4A6")};
            }else if (level == 2){
                colors = new int[]{Color.parseColor("#FF76F0F4"), Color.parseColor("#FF27C0DC")};
            }else if (level == 3){
                colors = new int[]{Color.parseColor("#FFCE89FF"), Color.parseColor("#FFBF5CFF")};
            }else if (level == 4){
                colors = new int[]{Color.parseColor("#FFF6B6FF"), Color.parseColor("#FFFB65FF"), Color.parseColor("#FFA969FF")};
            }else {
                //颜色值，依次从上到下
                 colors = new int[]{Color.parseColor("#FFFFC21F"), Color.parseColor("#FFD37200"), Color.parseColor("#FFFFE179"), Color.parseColor("#FFFFB830")};
            }
            return colors;
        }catch (Exception e){
            e.printStackTrace();
        }
        return new int[0];
    }

    /**
     * 出现色带的昵称
     */
    public static void setNickNameStyle2(TextView textViewMsgContent,int level) {
        int[] colors = getNickNameStyleColor(level);
        float[] floats = {0F, 0.3F,0.8F,1.0F};
        textViewMsgContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Unlike setNickNameStyle there is no level check or try: the gradient runs horizontally
        // over half the measured height and mirrors, giving repeating bands; a level below 1 still
        // gets the four-color palette.
        LinearGradient linearGradient = new LinearGradient(0, 0, textViewMsgContent.getMeasuredHeight()/2F, 0, colors, null, Shader.TileMode.MIRROR);
        textViewMsgContent.getPaint().setShader(linearGradient);
        textViewMsgContent.invalidate();
    }

    public static void setNickNameStylePretty(TextView textViewMsgContent) {
        // 名字色的颜色值，一共两个，依次从左到右
        int[] nameColors = {Color.parseColor("#FFFF8ADB"), Color.parseColor("#FF10DCD2")};
        float[] nameFloats = { 0.2F, 1};
        textViewMsgContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Positions 0.2 and 1 keep the first color solid over the left fifth of the measured
        // width; CLAMP holds the end colors past the edges.
        LinearGradient linearGradient = new LinearGradient(0, 0, textViewMsgContent.getMeasuredWidth(), 0, nameColors, nameFloats, Shader.TileMode.CLAMP);
        textViewMsgContent.getPaint().setShader(linearGradient);
        textViewMsgContent.invalidate();
    }

    public static String DecimalFormat(String pattern,double value ) {
        // Zero, negative and NaN values skip formatting and return "0".
        String out="0";
        if(value>0){
            out = new DecimalFormat(pattern).format(value);
        }
        // The extra zero suits patterns that drop it, such as "#.##": 0.5 formats as ".5" and
        // becomes "0.5".
        if(value<1 && value>0){
            out = "0"+out;
        }
        return out;
    }
}
