/*
 * Holds one listed device as public fields, serializable and usable as a multi-type list item
 * whose type comes from itemType. Lists of these sort with the largest companyId first. An unset
 * itemType falls back to the thermostat type constant.
 */
package com.talvefen.saswell.all.model.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class DeviceInfo implements MultiItemEntity, Comparable<DeviceInfo>, Serializable {

    public static final int DEVICE_TYPE_THERMOSTAT = 1;
    public static final int DEVICE_TYPE_GATEWAY = 2;
    public static final int DEVICE_TYPE_GATEWAY_RECIVER = 3;
    public static final int DEVICE_TYPE_GATEWAY_THERMOSTAT = 4;
    public static final int DEVICE_TYPE_MODE_GATEWAY = 5;
    public static final int DEVICE_TYPE_GATEWAY_VENTILATOR = 6;
    public static final int DEVICE_TYPE_GATEWAY_HEATPUMP = 7;
    public static final int DEVICE_TYPE_GATEWAY_MIX_THERMOSTAT = 8;

    public String targetIP;

    public String deviceId;
    public String deviceTitle;

    public int companyId;

    public String status;

    public int deviceType;

    public boolean online;

    public boolean isShow = false;

    public int itemType;

    /**
     * Three-way comparison returning only -1, 0 or 1; for example compare(3, 7) gives -1 and
     * compare(7, 3) gives 1.
     */
    public static int compare(int a, int b) {
        if (a < b) {
            return -1;
        } else if (a == b) {
            return 0;
        } else {
            return 1;
        }

    }

    // Sorts by companyId in descending order.
    @Override
    public int compareTo(DeviceInfo device) {
        // Arguments are swapped, so with this.companyId 1015 and device.companyId 1038 the result
        // is compare(1038, 1015) = 1 and the 1038 entry sorts first.
        return compare(device.companyId, this.companyId);
    }


    // An unset item type (0) is reported as 1.
    @Override
    public int getItemType() {
        return itemType == 0 ? DEVICE_TYPE_THERMOSTAT : itemType;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
