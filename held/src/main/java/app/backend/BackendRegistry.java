/*
 * Builds backend objects by name on first request and caches them, so later requests for the same
 * name get the same instance. A lookup object built from the context supplies the factory for a
 * name, and three values taken from the config, plus the name, form the factory's input.
 */
package app.backend;

import android.content.Context;

import androidx.emoji2.text.t_2;

import app.backend.b_2;
import app.backend.e_2;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class BackendRegistry {
   public final mv.a_2 backendManager;
   public final t_2 config;
   public final HashMap factories;

   public BackendRegistry(Context context, t_2 config) {
      mv.a_2 manager = new mv.a_2(context, 10);
      this.factories = new HashMap();
      this.backendManager = manager;
      this.config = config;
   }

   /**
    * Synchronized on the registry, so two threads asking for the same new name cannot both create
    * and store a backend. When no factory exists, null is returned and nothing is cached, so a
    * later call retries the lookup.
    */
   public final e_2 getBackend(String backendName) {
      synchronized(this) {
         if (!this.factories.containsKey(backendName)) {
            CctBackendFactory factory = this.backendManager.r(backendName);
            if (factory == null) {
               return null;
            }

            t_2 config = this.config;
            Context applicationContext = (Context)config.d;
            kh.a_2 wallClock = (kh.a_2)config.e;
            kh.a_2 monotonicClock = (kh.a_2)config.f;
            e_2 backend = factory.create(new b_2(applicationContext, wallClock, monotonicClock, backendName));
            this.factories.put(backendName, backend);
            return backend;
         }

         return (e_2)this.factories.get(backendName);
      }
   }
}
