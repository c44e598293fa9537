/*
 * Produces an object on demand through create; SchedulerFactory passes one into MixedRoleHolder.
 */
package app.async;

public interface Factory {
  Object create();
}
