package app.core.di;

import su.b1_2;
import su.g0_2;
import su.o0_2;

import wu.e_2;
import wu.m_2;

public final class AppDependencies {
   /**
    * All fields are final, so each scheduler is built once per instance and never replaced.
    */
   public final e_2 ioScheduler = g0_2.b(o0_2.c);
   public final b1_2 settings = b1_2.c;
   public final e_2 computeScheduler = g0_2.d();
   public final e_2 mainScheduler = g0_2.b(m_2.a.i);

   public AppDependencies() {
      // The created scope is not kept
      g0_2.b(o0_2.b);
   }
}
