/*
 * A callback with no arguments and no result, run by calling invoke.
 */
package unnamed;

/**
 * 定义没有参数的基本方法类型。
 */
public interface VoidAction {
    void invoke();
}
