package com.huawei.cloudlink.router.routermap;

import java.util.HashMap;

/**
 * Registration mapping table
 */
public class RouterBinding_1634840584069 {
    /**
     * @return mapping data source
     */
    public HashMap bind() {
        HashMap routerMap = new HashMap<String, String>();
        routerMap.put("cloudlink://hwmeeting/AddContactActivity", "com.huawei.contact.AddContactActivity");
        routerMap.put("cloudlink://hwmeeting/ContactPageActivity", "com.huawei.contact.ContactPageActivity");
        routerMap.put("cloudlink://hwmeeting/EditContactActivity", "com.huawei.contact.EditContactActivity");
        // This is the only lowercase key here. Matching on these strings is case-sensitive.
        routerMap.put("cloudlink://hwmeeting/galaxy", "com.huawei.hwmclink.webview.view.GalaxyHybridActivity");
        routerMap.put("cloudlink://hwmeeting/ContactSearchActivity", "com.huawei.contact.ContactSearchActivity");
        routerMap.put("cloudlink://hwmeeting/ContactDetailActivity", "com.huawei.contact.ContactDetailActivity");
        return routerMap;
    }
}
