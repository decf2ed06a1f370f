/*
 * Callback contract that hands an implementer a new audio model value.
 */
package com.huawei.hwrouter.audiorouter;

public interface AudioRouterChangeReceiver {

    void onAudioRouterChanged(int audioModel);
}
