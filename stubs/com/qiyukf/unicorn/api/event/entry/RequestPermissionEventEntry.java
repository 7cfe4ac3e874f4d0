// Stand-in of the customer-service SDK's permission request event (not served on Maven Central):
// the scene that asks and the permissions asked, as app.ui.text.TextHelper fills it.
package com.qiyukf.unicorn.api.event.entry;

import java.util.List;

public class RequestPermissionEventEntry {
    private int scenesType;
    private List permissionList;

    public void setScenesType(int scenesType) {
        this.scenesType = scenesType;
    }

    public void setPermissionList(List permissionList) {
        this.permissionList = permissionList;
    }
}
