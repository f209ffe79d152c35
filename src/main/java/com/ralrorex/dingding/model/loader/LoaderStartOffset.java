/*
 * Base numbers that keep loader IDs in separate ranges, for example gallery IDs from 10000 and
 * image views from 20000.
 */
package com.ralrorex.dingding.model.loader;

/**
 * @className LoaderStartOffset
 * @description 防止加载器在使用时的ID重合
 */
public class LoaderStartOffset {

    public static int GALLERY= 10000;
    public static int LOADABLE_IMAGE_VIEW = 20000;
    public static int AD = 30000;

}
