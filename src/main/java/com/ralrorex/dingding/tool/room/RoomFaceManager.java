/*
 * Supplies the fixed catalogues for a room's face picker and sound-effect panel, and maps game
 * results to images. getEnjoyData and getEffectData build new bean lists on each call, taking
 * labels from the given context so they follow its locale. getGameResultResourceId selects a
 * result table by game code, and the two table methods fall back to their first image for any
 * out-of-range value.
 */
package com.ralrorex.dingding.tool.room;

import android.content.Context;

import com.ralrorex.dingding.R;
import com.ralrorex.dingding.network.bean.RoomEffectBean;
import com.ralrorex.dingding.network.bean.RoomEnjoyBean;

import java.util.ArrayList;
import java.util.List;

public class RoomFaceManager {

    /**
     * Equals the number of entries getEnjoyData returns: three game faces and twelve numbered
     * faces, 15 in all; keep both in step when the list changes.
     */
    public static final int FACE_COUNT = 15;

    /**
     * Every call creates new beans in a new list, so a caller may edit the result without touching
     * later calls; the list order is the order entries were added.
     */
    public static List<RoomEnjoyBean> getEnjoyData(Context context) {
        List<RoomEnjoyBean> enjoyInfoList = new ArrayList<>();
        // The first three entries use keys without a number; two of them share their drawable
        // prefixes with the tables in getShaiResult and getYaoResult.
        RoomEnjoyBean roomEnjoyBean = new RoomEnjoyBean();
        roomEnjoyBean.setEnjoy("es_face_bao");
        roomEnjoyBean.setName(context.getString(R.string.room_face_bao));
        roomEnjoyBean.setResourceId(R.drawable.es_face_bao);
        enjoyInfoList.add(roomEnjoyBean);
        // Key prefix es_face_shai matches the six images chosen by getShaiResult.
        roomEnjoyBean = new RoomEnjoyBean();
        roomEnjoyBean.setEnjoy("es_face_shai");
        roomEnjoyBean.setName(context.getString(R.string.room_face_tou));
        roomEnjoyBean.setResourceId(R.drawable.es_face_shai);
        enjoyInfoList.add(roomEnjoyBean);
        // Key prefix es_face_yao matches the nine images chosen by getYaoResult.
        roomEnjoyBean = new RoomEnjoyBean();
        roomEnjoyBean.setEnjoy("es_face_yao");
        roomEnjoyBean.setName(context.getString(R.string.room_face_yao));
        roomEnjoyBean.setResourceId(R.drawable.es_face_yao);
        enjoyInfoList.add(roomEnjoyBean);
        // Numbered faces 1 to 12 follow; this first one reuses the label string of the first sound
        // effect in getEffectData.
        roomEnjoyBean = new RoomEnjoyBean();
        roomEnjoyBean.setEnjoy("es_face_1");
        roomEnjoyBean.setName(context.getString(R.string.room_effect_smile));
        roomEnjoyBean.setResourceId(R.drawable.es_face_1);
        enjoyInfoList.add(roomEnjoyBean);
        // Each numbered key matches its drawable name, es_face_N.
        roomEnjoyBean = new RoomEnjoyBean();
        roomEnjoyBean.setEnjoy("es_face_2");
        roomEnjoyBean.setResourceId(R.drawable.es_face_2);
        roomEnjoyBean.setName(context.getString(R.string.room_face_huai));
        enjoyInfoList.add(roomEnjoyBean);
        roomEnjoyBean = new RoomEnjoyBean();
        roomEnjoyBean.setEnjoy("es_face_3");
        roomEnjoyBean.setResourceId(R.drawable.es_face_3);
        roomEnjoyBean.setName(context.getString(R.string.room_face_wu));
        enjoyInfoList.add(roomEnjoyBean);
        roomEnjoyBean = new RoomEnjoyBean();
        roomEnjoyBean.setEnjoy("es_face_4");
        roomEnjoyBean.setResourceId(R.drawable.es_face_4);
        roomEnjoyBean.setName(context.getString(R.string.room_face_ca));
        enjoyInfoList.add(roomEnjoyBean);
        roomEnjoyBean = new RoomEnjoyBean();
        roomEnjoyBean.setEnjoy("es_face_5");
        roomEnjoyBean.setResourceId(R.drawable.es_face_5);
        roomEnjoyBean.setName(context.getString(R.string.room_face_ai));
        enjoyInfoList.add(roomEnjoyBean);
        roomEnjoyBean = new RoomEnjoyBean();
        roomEnjoyBean.setEnjoy("es_face_6");
        roomEnjoyBean.setResourceId(R.drawable.es_face_6);
        roomEnjoyBean.setName(context.getString(R.string.room_face_bai));
        enjoyInfoList.add(roomEnjoyBean);
        roomEnjoyBean = new RoomEnjoyBean();
        roomEnjoyBean.setEnjoy("es_face_7");
        roomEnjoyBean.setResourceId(R.drawable.es_face_7);
        roomEnjoyBean.setName(context.getString(R.string.room_face_gu));
        enjoyInfoList.add(roomEnjoyBean);
        roomEnjoyBean = new RoomEnjoyBean();
        roomEnjoyBean.setEnjoy("es_face_8");
        roomEnjoyBean.setResourceId(R.drawable.es_face_8);
        roomEnjoyBean.setName(context.getString(R.string.room_face_yong));
        enjoyInfoList.add(roomEnjoyBean);
        roomEnjoyBean = new RoomEnjoyBean();
        roomEnjoyBean.setEnjoy("es_face_9");
        roomEnjoyBean.setResourceId(R.drawable.es_face_9);
        roomEnjoyBean.setName(context.getString(R.string.room_face_ku));
        enjoyInfoList.add(roomEnjoyBean);
        roomEnjoyBean = new RoomEnjoyBean();
        roomEnjoyBean.setEnjoy("es_face_10");
        roomEnjoyBean.setResourceId(R.drawable.es_face_10);
        roomEnjoyBean.setName(context.getString(R.string.room_face_angry));
        enjoyInfoList.add(roomEnjoyBean);
        roomEnjoyBean = new RoomEnjoyBean();
        roomEnjoyBean.setEnjoy("es_face_11");
        roomEnjoyBean.setResourceId(R.drawable.es_face_11);
        roomEnjoyBean.setName(context.getString(R.string.room_face_bi));
        enjoyInfoList.add(roomEnjoyBean);
        roomEnjoyBean = new RoomEnjoyBean();
        roomEnjoyBean.setEnjoy("es_face_12");
        roomEnjoyBean.setResourceId(R.drawable.es_face_12);
        roomEnjoyBean.setName(context.getString(R.string.room_face_prise));
        enjoyInfoList.add(roomEnjoyBean);
        // At this point the list holds 15 entries, indices 0 to 14, matching FACE_COUNT.
        return enjoyInfoList;
    }

    /**
     * Builds the four sound effects; each pairs a mipmap icon and label with a bare mp3 file name
     * carrying no directory.
     */
    public static List<RoomEffectBean> getEffectData(Context context) {
        List<RoomEffectBean> effectInfoList = new ArrayList<>();
        RoomEffectBean effectInfo = new RoomEffectBean();
        effectInfo.setImage(R.mipmap.ic_room_effect_smile);
        effectInfo.setName(context.getString(R.string.room_effect_smile));
        // The file name is stored as a plain string; nothing here checks that the file exists.
        effectInfo.setEffect("es_effect_1.mp3");
        effectInfoList.add(effectInfo);

        effectInfo = new RoomEffectBean();
        effectInfo.setImage(R.mipmap.ic_room_effect_qihong);
        effectInfo.setName(context.getString(R.string.room_effect_qihong));
        effectInfo.setEffect("es_effect_2.mp3");
        effectInfoList.add(effectInfo);

        effectInfo = new RoomEffectBean();
        effectInfo.setImage(R.mipmap.ic_room_effect_handclap);
        effectInfo.setName(context.getString(R.string.room_effect_handclap));
        effectInfo.setEffect("es_effect_3.mp3");
        effectInfoList.add(effectInfo);

        effectInfo = new RoomEffectBean();
        effectInfo.setImage(R.mipmap.ic_room_effect_crow);
        effectInfo.setName(context.getString(R.string.room_effect_crow));
        effectInfo.setEffect("es_effect_4.mp3");
        effectInfoList.add(effectInfo);

        // Returns four entries in a new list on each call.
        return effectInfoList;
    }

    /**
     * The first argument picks the table: 21 uses getShaiResult and 22 uses getYaoResult, passing
     * the second argument as the result; any other code returns -1. Example: (21, 4) gives
     * es_face_shai_4, (22, 9) gives es_face_yao_0 through the default, and (30, 2) gives -1.
     */
    public static int getGameResultResourceId(int status, int status1) {
        switch (status) {
            case 21:
                return getShaiResult(status1);
            case 22:
                return getYaoResult(status1);

            default:
        }
        return -1;
    }

    /**
     * Results 1 to 6 each have an image; 0, negatives and values above 6 reach the default and
     * show the same image as 1.
     */
    public static int getShaiResult(int status) {
        switch (status) {
            case 1:
            // The default shares the case 1 body, so every path returns and no return is needed
            // after the switch.
            default:
                return R.drawable.es_face_shai_1;
            case 2:
                return R.drawable.es_face_shai_2;
            case 3:
                return R.drawable.es_face_shai_3;
            case 4:
                return R.drawable.es_face_shai_4;
            case 5:
                return R.drawable.es_face_shai_5;
            case 6:
                return R.drawable.es_face_shai_6;
        }
    }

    /**
     * Results 0 to 8 each have an image; any other value, such as 9 or -1, shows the same image as
     * 0.
     */
    public static int getYaoResult(int status) {
        switch (status) {
            case 0:
            default:
                return R.drawable.es_face_yao_0;
            case 1:
                return R.drawable.es_face_yao_1;
            case 2:
                return R.drawable.es_face_yao_2;
            case 3:
                return R.drawable.es_face_yao_3;
            case 4:
                return R.drawable.es_face_yao_4;
            case 5:
                return R.drawable.es_face_yao_5;
            case 6:
                return R.drawable.es_face_yao_6;
            case 7:
                return R.drawable.es_face_yao_7;
            case 8:
                return R.drawable.es_face_yao_8;
        }
    }
}
