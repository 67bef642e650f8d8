package com.zyt.mediation;

/**
 * What an ad request asks for: the size of the ad view in dp (a negative height lets the ad
 * choose its own).
 */
public class AdParam {

    public float width;
    public float height;

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {

        public final AdParam param = new AdParam();

        public Builder setSize(float width, float height) {
            param.width = width;
            param.height = height;
            return this;
        }

        public AdParam build() {
            return param;
        }
    }
}
