package com.huawei.allplatform.audiorouter;

/**
 * AudioRouterChangeReceiver Class ， receive audio router change event.
 */
public interface AudioRouterChangeReceiver
{
    /**
     * function to receive audio router change event.
     *
     * @param audioRouter change audio router.
     */
    void onAudioRouterChanged(int audioRouter);
}
