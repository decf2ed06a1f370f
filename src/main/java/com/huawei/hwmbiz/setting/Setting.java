/*
 * Holds one static, process-wide private-config store, written by the setter and read by the
 * getter.
 */
package com.huawei.hwmbiz.setting;

public class Setting {
    /**
     * Stays null until setDbPrivateConfigApi runs, so any earlier call to the getter returns null.
     */
    static DBPrivateConfigApi dbPrivateConfigApi = null;

    /**
     * DB商用化配置 getter
     *
     * @return DBPrivateConfigApi
     */
    public static DBPrivateConfigApi getDbPrivateConfigApi() {
        return dbPrivateConfigApi;
    }

    /**
     * DB商用化配置 setter
     *
     * @param dbPrivateConfigApi DB商用化配置
     */
    public static void setDbPrivateConfigApi(DBPrivateConfigApi dbPrivateConfigApi) {
        Setting.dbPrivateConfigApi = dbPrivateConfigApi;
    }
}
