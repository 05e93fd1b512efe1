package com.cynerel.zhangyiyan.zhangyiyan.bean;

/**
 * 上传后的图片地址和它原来的位置；图片上传完成的先后不定，按位置排序后再取地址。
 */
public class PicHolder implements Comparable<PicHolder> {

    private final int position;
    private final String pic;

    public PicHolder(int position, String pic) {
        this.position = position;
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

    @Override
    public int compareTo(PicHolder other) {
        return position < other.position ? -1 : (position == other.position ? 0 : 1);
    }
}
