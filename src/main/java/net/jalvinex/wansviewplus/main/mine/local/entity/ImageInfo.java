/*
 * Holds one local image's display and selection data: a header time and section index for
 * grouping, a name, capture time, file path, checked flag and a view type. It is Serializable so a
 * whole list can travel as an Intent extra. The path is set only through its setter, never by a
 * constructor.
 */
package net.jalvinex.wansviewplus.main.mine.local.entity;

import java.io.Serializable;

public class ImageInfo implements Serializable {
    private String headTime;
    private int section;
    /**
     * 图片名称
     */
    private String imageName;
    /**
     * 获取拍摄时间
     */
    private String createTime;
    /**
     * 获取图片路径，根据路径删除文件
     */
    private String imagePath;
    /**
     * 是否被选中
     */
    private boolean isCheck;

    /**
     * Leaves imagePath and isCheck at their defaults (null and false), so callers must call
     * setImagePath before the image can be shown, shared or deleted.
     */
    public ImageInfo(String headTime, int section, String imageName, String createTime, int viewType) {
        this.headTime = headTime;
        this.section = section;
        this.imageName = imageName;
        this.createTime = createTime;
        this.viewType = viewType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeadTime() {
        return headTime;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getSection() {
        return section;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeadTime(String headTime) {
        this.headTime = headTime;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * This is an instance field, so it is initialised before any constructor body runs even though
     * it is declared after the accessors.
     */
    private int viewType;

    public ImageInfo() {}

}
