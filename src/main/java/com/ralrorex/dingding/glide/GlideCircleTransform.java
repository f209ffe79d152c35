package com.ralrorex.dingding.glide;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops the image to a circle (centre square of the shorter side), e.g. for avatars: Glide's CircleCrop.
 */
public class GlideCircleTransform extends CircleCrop {
}
