// Stand-in for the RongCloud chat SDK's CSCustomServiceInfo (a chat service is not rebuilt): the builder the app calls.
package io.rong.imlib.model;

public class CSCustomServiceInfo {
    /**
     * Values passed in are dropped, unlike the RongCloud builder, which keeps them in the built
     * info.
     */
    public static class Builder {
        public Builder portraitUrl(String url) {
            return this;
        }

        public Builder loginName(String name) {
            return this;
        }

        public CSCustomServiceInfo build() {
            return new CSCustomServiceInfo();
        }
    }
}
