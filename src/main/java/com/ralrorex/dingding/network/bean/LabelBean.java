/*
 * Holds two lists of id and name pairs, one for room types and one for ban types, each read
 * through a getter.
 */
package com.ralrorex.dingding.network.bean;

import java.util.List;

/**
 * Room labels: room types and the ban types.
 */
public class LabelBean {
    private List<RoomBannedTypeBean> roomBannedType;
    private List<RoomType> roomType;

    public List<RoomBannedTypeBean> getRoomBannedType() {
        return roomBannedType;
    }

    public List<RoomType> getRoomType() {
        return roomType;
    }

    public static class RoomBannedTypeBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Unlike RoomBannedTypeBean, this type has setters, so callers can build or rename entries
     * themselves; id defaults to 0 and name to null.
     */
    public static class RoomType {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
