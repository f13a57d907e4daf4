package app.link.ipc;

/**
 * Component that can be started and stopped.
 */
public interface ServiceLifecycle {

  /**
   * Lifecycle pair: start brings the component up, stop takes it down.
   */
  void start();

  void stop();
}
