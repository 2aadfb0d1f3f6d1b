/*
 * Defines a hostname lookup that returns a list of addresses, with a shared default that asks the
 * platform resolver through InetAddress.getAllByName. Lookup failures leave the default as
 * UnknownHostException, even though lookup declares no checked exception.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

import kotlin.collections.ArraysKt;

public interface DnsResolver {
   public static final DnsResolverHolder Companion = DnsResolverHolder.INSTANCE;
   public static final DnsResolver system = new DnsResolverHolder.SystemDnsResolver();

   List lookup(String hostname);

   public static final class DnsResolverHolder {
      public static final DnsResolverHolder INSTANCE = new DnsResolverHolder();

      public static final class SystemDnsResolver implements DnsResolver {
         @Override
         public List lookup(String hostname) {
            try {
               // get all ip for a hostname
               InetAddress[] addresses = InetAddress.getAllByName(hostname);
               return ArraysKt.toList(addresses);
            } catch (NullPointerException e) {
               UnknownHostException exc = new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
               exc.initCause(e);
               // sneakyThrow always throws itself, so this throw only satisfies the compiler's
               // need for a terminating statement.
               throw sneakyThrow(exc);
            } catch (UnknownHostException e) {
               throw sneakyThrow(e);
            }
         }

         // rethrows a checked exception without declaring it
         private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
         }
      }
   }
}
