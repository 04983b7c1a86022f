/*
 * Base for components that must be initialized exactly once against their host. initialize calls
 * the host's d() and sets the flag unless isDeferred returns true. checkInitialized fails until
 * the flag is set, and a second initialize after success also fails.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgi;

public abstract class InitializableComponent extends BaseComponent {
  
  public boolean initialized;
  
  /**
   * Only this constructor increments the host's E field; the variant constructor below leaves it
   * unchanged.
   */
  public InitializableComponent(zzgi host) {
    super(host);
    ((zzgi)this.host).E++;
  }
  
  public boolean isDeferred() {
    return false;
  }
  
  public final void checkInitialized() {
    if (this.initialized)
      return; 
    StateChecks.fail("Not initialized");
  }
  
  /**
   * A deferred subclass returns here without setting the flag, so a later call can still
   * initialize it.
   */
  public final void initialize() {
    if (!this.initialized) {
      if (!isDeferred()) {
        ((zzgi)this.host).d();
        this.initialized = true;
      } 
      return;
    } 
    StateChecks.fail("Can't initialize twice");
  }
  
  public InitializableComponent(zzgi host, int variant) {
    super(host);
  }
}
