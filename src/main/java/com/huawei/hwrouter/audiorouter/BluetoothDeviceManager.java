/*
 * Tracks Bluetooth device addresses so callers can tell when none remain. Add and delete ignore
 * empty addresses, and they also skip an address that is already present or absent.
 * canStopBluetooth reports true only when the list is empty.
 */
package com.huawei.hwrouter.audiorouter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BluetoothDeviceManager {
    private static String TAG = "BluetoothDeviceManager ";
    /**
     * Plain unsynchronized ArrayList; the contains check in addBluetoothDevice keeps each address
     * at most once.
     */
    private List<String> mBluetoothDevices = new ArrayList<>();

    public void
    addBluetoothDevice(String address) {
        if (TextUtils.isEmpty(address)) {
            LogUI.i(TAG, "物理地址无效");
            return;
        }
        if (mBluetoothDevices.contains(address)) {
            LogUI.i(TAG, "该物理地址已存在");
            return;
        }
        LogUI.i(TAG, "物理地址 = " + address);
        mBluetoothDevices.add(address);
    }

    public void
    deleteBluetoothDevice(String address) {
        if (TextUtils.isEmpty(address)) {
            LogUI.i(TAG, "物理地址无效");
            return;
        }
        if (!mBluetoothDevices.contains(address)) {
            LogUI.i(TAG, "该物理地址不存在");
            return;
        }
        LogUI.i(TAG, "物理地址 = " + address);
        mBluetoothDevices.remove(address);
    }

    public void
    clearBluetoothDevice() {
        LogUI.i(TAG, "清空物理地址");
        mBluetoothDevices.clear();
    }

    public boolean
    canStopBluetooth() {
        // Zero tracked devices, for example right after clearBluetoothDevice, means true.
        if (mBluetoothDevices.size() == 0) {
            LogUI.i(TAG, "canStopBluetooth = true !");
            return true;
        } else {
            LogUI.i(TAG, "canStopBluetooth mBluetoothDevices.size() = " + mBluetoothDevices.size());
            return false;
        }
    }
}
