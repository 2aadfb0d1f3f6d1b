package standin.cloud;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import net.jalvinex.wansviewplus.support.objectbox.AccountCache;
import net.jalvinex.wansviewplus.support.objectbox.AccountEntity;

import static org.robolectric.Shadows.shadowOf;

/**
 * For tests: makes an account of the cloud stand-in the app's signed-in account (the cached current
 * account, as a sign-in leaves it), and lets the app's own threads and the main looper run until a
 * condition holds.
 */
public final class AppSession {

    private AppSession() {
    }

    public static void signIn(CloudAccount account, String userName) {
        AccountEntity entity = new AccountEntity();
        long now = System.currentTimeMillis() / 1000;
        entity.setUserName(userName);
        entity.setEmail(userName);
        entity.setUid(account.uid);
        entity.setAccessToken(account.accessToken);
        entity.setRefreshToken(account.refreshToken);
        entity.setAccessExpiresIn(now + 7200);
        entity.setRefreshExpiresIn(now + 30L * 24 * 3600);
        entity.setRecent(true);
        AccountCache.INSTANCE.setCurrent(entity);
    }

    public static void signOut() {
        AccountCache.INSTANCE.setCurrent(null);
    }

    /** Runs the main looper while the app's requests come back, until the condition holds or 10 s pass. */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
