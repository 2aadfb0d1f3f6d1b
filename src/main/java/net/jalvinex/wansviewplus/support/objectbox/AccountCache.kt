/*
 * Keeps the current account and a copied list of its third-party accounts in memory, loaded lazily
 * from ObjectBox the first time prime runs. Every method that writes the cache holds the object
 * lock, and the fields are volatile, so peek reads need no lock. Until prime, reload or setCurrent
 * has run, peek returns null or an empty list. invalidate clears everything so that the next prime
 * queries the store again.
 */
package net.jalvinex.wansviewplus.support.objectbox

import android.util.Log

/**
 * 当前账号的内存缓存。未登录返回 null。
 */
object AccountCache {
    private const val TAG = "AccountCache"

    @Volatile
    private var cachedAccount: AccountEntity? = null

    @Volatile
    private var cachedThirdAccounts: List<ThirdAccountEntity> = emptyList()

    /**
     * Set only after a load or setCurrent finishes; if the query throws, it stays false and the
     * next prime tries again.
     */
    @Volatile
    private var loaded: Boolean = false

    /**
     * 包一层 try/catch 调用 [prime]；失败时只记录日志，不影响主流程继续往下走。
     */
    fun primeQuietly() {
        runCatching { prime() }
            .onFailure { Log.w(TAG, "primeAsync failed", it) }
    }

    /**
     * 执行 ObjectBox 查询，取唯一一条 isRecent=true 的账号作为当前账号。
     */
    private fun reloadInternal() {
        // Without a store there is nothing to reload: the cache alone holds the account.
        if (!ObjectBox.isAvailable()) {
            // The third-party list is re-copied from whatever setCurrent stored last, so a null
            // account gives an empty list.
            cachedThirdAccounts = snapshotThirdAccounts(cachedAccount)
            loaded = true
            return
        }
        val box = ObjectBox.getAccountBox()
        val query = box.query(AccountEntity_.isRecent.equal(true)).build()
        val recents = try {
            query.find()
        } finally {
            // Closing in finally releases the query even when find throws.
            query.close()
        }
        // Example: if two accounts are flagged recent, both are written back with isRecent=false
        // and the cache holds null, the same as not logged in.
        val current = when {
            recents.size == 1 -> recents[0]
            recents.isEmpty() -> null
            else -> {
                // 多个 recent=true 时统一清理
                recents.forEach { it.isRecent = false }
                box.put(recents)
                null
            }
        }
        cachedAccount = current
        cachedThirdAccounts = snapshotThirdAccounts(current)
        loaded = true
    }

    /**
     * 复制当前账号关联的第三方账号为不可变快照；读取失败时返回空列表。
     */
    private fun snapshotThirdAccounts(account: AccountEntity?): List<ThirdAccountEntity> {
        if (account == null) return emptyList()
        return runCatching { account.thirdAccounts.toList() }
            .onFailure { Log.w(TAG, "snapshotThirdAccounts failed", it) }
            .getOrDefault(emptyList())
    }

    /** 取当前账号的第三方账号缓存（list 已物化，可跨方法安全使用） */
    val currentThirdAccounts: List<ThirdAccountEntity>
        get() {
            // When the cache is not loaded yet, this runs the store query on the calling thread.
            prime()
            return cachedThirdAccounts
        }

    /** 主动刷新第三方账号缓存 */
    @Synchronized
    fun refreshThirdAccounts() {
        // Does not query the account again; it only copies the relation of the account already
        // cached.
        cachedThirdAccounts = snapshotThirdAccounts(cachedAccount)
    }

    /** 设置当前账号，并刷新第三方账号快照 */
    @Synchronized
    fun setCurrent(account: AccountEntity?) {
        cachedAccount = account
        cachedThirdAccounts = snapshotThirdAccounts(account)
        loaded = true
    }

    /** 主动重建缓存 */
    @Synchronized
    fun reload(): AccountEntity? {
        reloadInternal()
        return cachedAccount
    }

    /**
     * 同步清除进程内缓存（[cachedAccount] / [cachedThirdAccounts] / [loaded]），
     * 下一次 [prime] 会重新查询。
     */
    @Synchronized
    fun invalidate() {
        cachedAccount = null
        cachedThirdAccounts = emptyList()
        loaded = false
    }

    /**
     * 读取当前账号，不触发懒加载；适用于调用方已保证 [prime] 已完成的路径。
     */
    fun peek(): AccountEntity? = cachedAccount

    /** 同上，直接取缓存的第三方账号列表，不触发懒加载 */
    fun peekThirdAccounts(): List<ThirdAccountEntity> = cachedThirdAccounts

    /**
     * 主动预热缓存，避免并发首次调用时双重查询；未登录返回 null。
     */
    @Synchronized
    fun prime(): AccountEntity? {
        if (!loaded) reloadInternal()
        return cachedAccount
    }

    /**
     * 便捷：在后台线程预热缓存
     */
    fun primeAsync() {
        Thread({ primeQuietly() }, "AccountCache-prime").apply {
            // Daemon, so this thread never keeps the process alive on its own.
            isDaemon = true
            start()
        }
    }
}
