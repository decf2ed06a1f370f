package com.huawei.imsdk;

public final class R {
    private R() {
    }

    public static final class raw {
        public static final int __metainfo = 2131755008;

        private raw() {
        }
    }
}
