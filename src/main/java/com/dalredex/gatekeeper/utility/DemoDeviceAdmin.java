package com.dalredex.gatekeeper.utility;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device administrator (policies in res/xml/device_admin.xml). The dashboard asks the
 * guard to activate it, so the kiosk app cannot simply be removed from the gate's device.
 */
public class DemoDeviceAdmin extends DeviceAdminReceiver {
}
