package unnamed;

/**
 * 可开关的特征
 */
public interface ToggleableFeature {

    /**
     * 获取特征掩码
     */
    public int getMask();

    /**
     * 检查当前 mask 是否有此特征
     */
    public boolean enabledIn(int flags);

    /**
     * Accessor for checking whether this feature is enabled by default.
     */
    public boolean enabledByDefault();
}
