package net.jalvinex.store.command;

import java.util.Map;

import net.jalvinex.store.ICallbackMain2StoreInterface;

/********************************************************************************
 * <Description>
 *  定义一个命令接口，包含执行命令方法{@link #execute(Map, ICallbackMain2StoreInterface)}
 *  和获取命令名称的方法{@link #name()}。
 *  执行命令时，需要传入一个Map参数和一个ICallbackMain2StoreInterface回调接口。
 *  获取命令名称时，直接调用{@link #name()}方法即可。
 *******************************************************************************/
public interface Command {
    /**
     * 执行命令
     * @param params 命令参数
     * @param callbackMain2StoreBridge 命令执行完成后回调接口
     */
    void execute(Map<String, Object> params, ICallbackMain2StoreInterface callbackMain2StoreBridge);
    /**
     * Identifies the command. Its arguments arrive separately in the params map of execute.
     */
    String name();
}
