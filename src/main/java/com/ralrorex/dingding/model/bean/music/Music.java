/*
 * Serializable record of one local audio item: id, title, album, artist, file path and a selection
 * flag, all set by the constructor.
 */
package com.ralrorex.dingding.model.bean.music;

import java.io.Serializable;

/*
** 本地音频管理
*/
public class Music implements Serializable {

    public int id;
    public String title;
    public String album;
    public String artist;
    public String path;
    public boolean select;

    public Music(int id, String title, String album, String artist, String path, boolean select) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.album = album;
        this.artist = artist;
        this.select = select;
    }

}
