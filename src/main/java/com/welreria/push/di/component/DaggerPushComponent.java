/*
 * Implements PushComponent, which declares no methods, so nothing is stored. The Builder still
 * requires a PushBusinessComponent before build succeeds.
 */
package com.welreria.push.di.component;

import dagger.internal.Preconditions;

public final class DaggerPushComponent implements PushComponent {

    private DaggerPushComponent(PushBusinessComponent pushBusinessComponent) {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {

        private PushBusinessComponent pushBusinessComponent;

        private Builder() {

        }

        /**
         * Rejects null with NullPointerException; the stored component is only checked in build.
         */
        public Builder pushBusinessComponent(PushBusinessComponent businessComponent) {
            this.pushBusinessComponent = Preconditions.checkNotNull(businessComponent);
            return this;
        }

        public PushComponent build() {
            // Throws IllegalStateException when pushBusinessComponent was never set.
            Preconditions.checkBuilderRequirement(pushBusinessComponent, PushBusinessComponent.class);
            return new DaggerPushComponent(pushBusinessComponent);
        }
    }
}
