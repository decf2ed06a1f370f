package com.huawei.hwmsdk.model.result;

/**
 * Both counts default to 0 and are stored as given, with no range check.
 */
public class AttendeeSizeInfo {
    /**
     * set the size of attendee who turns on microphone
     * @param audioAttendeeSize int Audio attendee size
     * @return AttendeeSizeInfo
     */
    public AttendeeSizeInfo setAudioAttendeeSize(int audioAttendeeSize) {
        this.audioAttendeeSize = audioAttendeeSize;
        return this;
    }
    /**
     * get the size of attendee who turns on microphone
     * @return int audio attendee size
     */
    public int getAudioAttendeeSize() {
        return this.audioAttendeeSize;
    }

    /**
     * Independent of the video count. Nothing ties the two together.
     */
    private int audioAttendeeSize;

    /**
     * set the size of attendee who turns on camera
     * @param videoAttendeeSize int Video attendee size
     * @return AttendeeSizeInfo
     */
    public AttendeeSizeInfo setVideoAttendeeSize(int videoAttendeeSize) {
        this.videoAttendeeSize = videoAttendeeSize;
        return this;
    }
    /**
     * get the size of attendee who turns on camera
     * @return int video attendee size
     */
    public int getVideoAttendeeSize() {
        return this.videoAttendeeSize;
    }

    private int videoAttendeeSize;



}
