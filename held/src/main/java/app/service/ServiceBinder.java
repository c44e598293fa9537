/*
 * Binds and unbinds Android services through one lazily created shared instance. A connection that
 * is not an r0_2 is recorded in a concurrent map, keyed by the connection itself, before the bind
 * call. The entry is removed again if binding fails or throws, or when unbind runs. Unbinding
 * looks the connection up in that map, so the platform receives the object that was stored at bind
 * time.
 */
package app.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.common.internal.i0_2;
import com.google.android.gms.common.internal.r0_2;

import fj.c_2;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ServiceBinder {
   public static volatile ServiceBinder instance;
   public static final Object lock;
   public final ConcurrentHashMap connections = new ConcurrentHashMap();

   static {
      lock = new Object();
   }

   /**
    * Returns false without binding when the intent names a component whose package is flagged as
    * stopped. If the package cannot be found, the check is skipped and binding goes ahead. A null
    * executor, or an SDK level below 29, selects the older bindService overload.
    */
   public final boolean bindInternal(Context context, String callerName, Intent intent, ServiceConnection connection, int flags, Executor executor) {
      ComponentName component = intent.getComponent();
      if (component != null) {
         String packageName = component.getPackageName();
         "com.google.android.gms".equals(packageName);

         try {
            // 0x200000 is ApplicationInfo.FLAG_STOPPED
            if ((c_2.a(context).a(0, packageName).flags & 2097152) != 0) {
               return false;
            }
         } catch (PackageManager.NameNotFoundException e) {
            ;
         }
      }

      boolean bound;
      if (!(connection instanceof r0_2)) {
         ConcurrentHashMap connections = this.connections;
         // putIfAbsent keeps the first connection registered under an equal key, so a second,
         // equal connection does not replace it.
         ServiceConnection existing = (ServiceConnection)connections.putIfAbsent(connection, connection);
         if (existing != null && connection != existing) {
            String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, callerName, intent.getAction());
         }

         if (executor == null) {
            executor = null;
         }

         try {
            if (Build.VERSION.SDK_INT >= 29 && executor != null) {
               bound = context.bindService(intent, flags, executor, connection);
            } else {
               bound = context.bindService(intent, connection, flags);
            }
         } catch (Throwable e) {
            // The entry is removed only while it still maps to this exact connection, and then the
            // failure is rethrown, so a failed bind leaves no record of this connection.
            connections.remove(connection, connection);
            throw e;
         }

         if (!bound) {
            connections.remove(connection, connection);
            return false;
         }
      } else {
         // r0_2 connections skip the map entirely and are bound directly.
         if (executor == null) {
            executor = null;
         }

         if (Build.VERSION.SDK_INT >= 29 && executor != null) {
            bound = context.bindService(intent, flags, executor, connection);
         } else {
            bound = context.bindService(intent, connection, flags);
         }
      }

      return bound;
   }

   /**
    * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
    * built instance, and the lock ensures only one instance is created when threads race.
    */
   public static ServiceBinder getInstance() {
      if (instance == null) {
         synchronized(lock) {
            if (instance == null) {
               instance = new ServiceBinder();
            }
         }
      }

      ServiceBinder binder = instance;
      i0_2.h(binder);
      return binder;
   }

   public final boolean bind(Context context, Intent intent, ServiceConnection connection, int flags) {
      // Uses the caller's class name as the label and passes no executor, so this path always
      // takes the pre-29 bindService overload.
      return this.bindInternal(context, context.getClass().getName(), intent, connection, flags, null);
   }

   /**
    * A tracked connection has its stored value unbound, and its entry is removed in finally even
    * when unbinding throws. Untracked and r0_2 connections are unbound directly. The three listed
    * exceptions are swallowed, so unbinding a connection that is not bound raises nothing.
    */
   public final void unbind(Context context, ServiceConnection connection) {
      if (!(connection instanceof r0_2)) {
         ConcurrentHashMap connections = this.connections;
         if (connections.containsKey(connection)) {
            try {
               ServiceConnection stored = (ServiceConnection)connections.get(connection);
               context.unbindService(stored);
            } catch (IllegalArgumentException e) {
               ;
            } catch (IllegalStateException e) {
               ;
            } catch (NoSuchElementException e) {
               ;
            } finally {
               connections.remove(connection);
            }

            return;
         }
      }

      try {
         context.unbindService(connection);
      } catch (IllegalArgumentException e) {
         ;
      } catch (IllegalStateException e) {
         ;
      } catch (NoSuchElementException e) {
         ;
      }

   }
}
