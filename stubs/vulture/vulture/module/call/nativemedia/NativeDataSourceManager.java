// Stands in for vulture.module.call.nativemedia.NativeDataSourceManager of the outside video-call
// SDK: the sink where the app pushes its own audio and shared-content frames into the call. There
// is no media engine behind this stand-in, so the frames are taken and dropped.
package vulture.module.call.nativemedia;

public final class NativeDataSourceManager {

    private NativeDataSourceManager() {
    }

    public static void putAudioData(String sourceId, byte[] data, int size, int sampleRate,
            long timestamp, int delay) {
    }

    public static void putContentData2(String sourceId, byte[] data, int size, int width, int height,
            int rotation, int x, int y, boolean rgba) {
    }
}
