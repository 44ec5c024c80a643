/*
 * Builds the page-level injector that fills a DownloadApkManager with the repository held by a
 * parent UpgradeBusinessComponent. Callers must go through builder(), pass the parent component,
 * call build() and then intject. The parent is the only state; it is kept for the component's
 * lifetime and asked for a repository on each injection.
 */
package com.welreria.upgrade.di.component;

import com.welreria.upgrade.di.UpgradeBusinessComponent;
import com.welreria.upgrade.util.DownloadApkManager;
import com.welreria.upgrade.util.DownloadApkManager_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerUpgradePageComponent implements UpgradePageComponent {
  private final UpgradeBusinessComponent upgradeBusinessComponent;

  private DaggerUpgradePageComponent(
      UpgradeBusinessComponent upgradeBusinessComponent) {
    this.upgradeBusinessComponent = upgradeBusinessComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void intject(DownloadApkManager downloadApkManager) {
    injectDownloadApkManager(downloadApkManager);
  }

  /**
   * Asks the parent for the repository on every call, so each injection gets whatever the parent
   * returns at that moment; a null return throws NullPointerException with the message shown.
   */
  private DownloadApkManager injectDownloadApkManager(DownloadApkManager instance) {
    DownloadApkManager_MembersInjector.injectRepository(instance, Preconditions.checkNotNull(upgradeBusinessComponent.getRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private UpgradeBusinessComponent upgradeBusinessComponent;

    private Builder() {
    }

    public Builder upgradeBusinessComponent(UpgradeBusinessComponent upgradeBusinessComponent) {
      this.upgradeBusinessComponent = Preconditions.checkNotNull(upgradeBusinessComponent);
      return this;
    }

    public UpgradePageComponent build() {
      // Throws IllegalStateException if upgradeBusinessComponent(...) was never called on this
      // builder.
      Preconditions.checkBuilderRequirement(upgradeBusinessComponent, UpgradeBusinessComponent.class);
      return new DaggerUpgradePageComponent(upgradeBusinessComponent);
    }
  }
}
