/*
 * Four HTTP logging verbosity levels, NONE through BODY.
 */
package net.jalvinex.wansviewplus.support.network.legacy.interceptor;

public enum HttpLoggingInterceptor$Level {
  NONE,
  BASIC,
  HEADERS,
  BODY
}
