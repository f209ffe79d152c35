/*
 * Serializable wrapper holding a list of Music entries, which starts as an empty ArrayList.
 */
package com.ralrorex.dingding.model.bean.music;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MusicList implements Serializable {
    public List<Music> data = new ArrayList<>();
}
