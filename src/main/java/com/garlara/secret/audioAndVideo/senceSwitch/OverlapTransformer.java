/*
 * Builder-configured helper whose constructor installs a CoverTransformer on the given ViewPager;
 * the object keeps the settings but has no methods, so its work happens at construction.
 */
package com.garlara.secret.audioAndVideo.senceSwitch;

import android.support.v4.view.ViewPager;

public class OverlapTransformer {

    private final ViewPager pager;
    private final float rotation;
    private final float spacing;
    private final float depth;
    private final float maxRotation;

    public OverlapTransformer(OverlapTransformerBuilder builder) {
        // The builder is required; a null one throws IllegalArgumentException before any field is
        // read.
        if (builder == null) {
            throw new IllegalArgumentException("A non-null CoverFlow.Builde must be provided");
        }

        this.pager = builder.pager;
        this.rotation = builder.rotation;
        this.spacing = builder.spacing;
        this.depth = builder.depth;
        this.maxRotation = builder.maxRotation;

        // Without a pager the values are stored and nothing is installed; false keeps the normal
        // drawing order of pages.
        if (pager != null) {
            pager.setPageTransformer(false, new CoverTransformer(rotation, spacing, depth, maxRotation));
        }

    }

    /**
     * Fluent builder: each setter returns this for chaining, any value left unset stays 0, and
     * build passes the builder to the constructor.
     */
    public static class OverlapTransformerBuilder {

        private ViewPager pager;
        private float rotation;
        private float spacing;
        private float depth;
        private float maxRotation;

        public OverlapTransformerBuilder setPager(ViewPager pager) {
            this.pager = pager;
            return this;
        }

        public OverlapTransformerBuilder setRotation(float rotation) {
            this.rotation = rotation;
            return this;
        }

        public OverlapTransformerBuilder setSpacing(float spacing) {
            this.spacing = spacing;
            return this;
        }

        public OverlapTransformerBuilder setDepth(float depth) {
            this.depth = depth;
            return this;
        }

        public OverlapTransformerBuilder setMaxRotation(float maxRotation) {
            this.maxRotation = maxRotation;
            return this;
        }

        public OverlapTransformer build() {
            return new OverlapTransformer(this);
        }
    }
}
