package com.huawei.media.video.utils;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * CPU core counts for the engine's thread planning.
 */
public class DeviceInfo {
    /**
     * Cores of the device, read from /sys (e.g. "0-7" gives 8); falls back to the available ones.
     */
    public static int getNumberOfCPUCores() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/present"))) {
            String line = reader.readLine();
            if (line != null) {
                line = line.trim();
                // The file holds a range such as "0-7"; the number after the last dash plus one
                // gives 8. A lone "0" has no dash and gives 1.
                int dash = line.lastIndexOf('-');
                return dash < 0 ? 1 : Integer.parseInt(line.substring(dash + 1)) + 1;
            }
        } catch (Exception e) {
            // fall through
        }
        // Used when the file is missing or unparsable; this counts only the cores the runtime
        // offers now.
        return getNumAvailableCores();
    }

    public static int getNumAvailableCores() {
        return Runtime.getRuntime().availableProcessors();
    }
}
