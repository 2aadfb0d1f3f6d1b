package net.jalvinex.wansviewplus.command

import kotlin.jvm.JvmStatic
import net.jalvinex.base.autoservice.AjcServiceLoader
import net.jalvinex.common.IStoreService
import net.jalvinex.store.StoreServiceImpl
import net.jalvinex.store.mainprocess.MainProcessCommandsManager

/**
 * 统一注册中心：注册 IStoreService 实现和 Command 处理器。
 */
object CommandRegistrar {

    /**
     * 注册所有服务和 Command。
     */
    @JvmStatic
    fun registerAll() {
        // 注册 StoreService 实现
        AjcServiceLoader.register(IStoreService::class.java, StoreServiceImpl())

        // 注册 CMD 处理器
        MainProcessCommandsManager.registerCommands(
            CmdGetUserInfo(),
            CmdGetActivityInfo(),
            CmdStartUrl(),
            CmdSubscribe(),
            CmdAddDevice(),
            CmdFinish(),
            CmdStartEmail(),
            CmdGetPlanInfo(),
            CmdSetApp(),
            CmdWxExist(),
            CmdOpenStoreUrl(),
            CmdConstantUs(),
            CmdDeviceInfo(),
            CmdJump2AISetting()
        )
    }
}
