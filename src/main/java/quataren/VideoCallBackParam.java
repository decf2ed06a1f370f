/*
 * Carries a video frame's width, height and frame rate; the fields are public and also writable
 * through the setters.
 */
package quataren;

public class VideoCallBackParam {
    public int framewidth;
    public int frameheight;
    public int framerate;
    /**
     * Package-private, so only code in quataren can create one.
     */
    VideoCallBackParam(int fw, int fh, int framerate) {
        this.framewidth = fw;
        this.frameheight = fh;
        this.framerate = framerate;
    }

    public void setFramewidth(int fw){
        this.framewidth = fw;
    }

    public void setFrameheight(int fh){
        this.frameheight = fh;
    }

    public void setFrameRate(int framerate)
    {
        this.framerate = framerate;
    }
}
