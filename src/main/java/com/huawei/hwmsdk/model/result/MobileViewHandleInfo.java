/*
 * Holds integer view indexes in a plain mutable holder: one for a local view and nine for remote
 * views. The remote views are a large one plus First through Eight. Each setter stores its
 * argument and returns the same instance, so calls can be chained, e.g. new
 * MobileViewHandleInfo().setLocalViewIdx(0).setRemoteLargeViewIdx(1). Each getter returns whatever
 * was last stored. No call order is required. A field never set reads as 0, because Java
 * zero-initialises int fields.
 */
package com.huawei.hwmsdk.model.result;

public class MobileViewHandleInfo {

    /**
     * No range check is made, so 0 from an unset field cannot be told apart from an index of 0
     * that was set on purpose.
     */
    private int localViewIdx;

    /**
     * Returns this rather than void, which is what lets the setters be chained in one expression.
     */
    public MobileViewHandleInfo setLocalViewIdx(int localViewIdx) {
        this.localViewIdx = localViewIdx;
        return this;
    }

    public int getLocalViewIdx() {
        return this.localViewIdx;
    }


    private int remoteLargeViewIdx;

    public MobileViewHandleInfo setRemoteLargeViewIdx(int remoteLargeViewIdx) {
        this.remoteLargeViewIdx = remoteLargeViewIdx;
        return this;
    }

    public int getRemoteLargeViewIdx() {
        return this.remoteLargeViewIdx;
    }


    /**
     * The numbered remote indexes are each stored on their own, so setting one never shifts or
     * clears another.
     */
    private int remoteFirstViewIdx;

    public MobileViewHandleInfo setRemoteFirstViewIdx(int remoteFirstViewIdx) {
        this.remoteFirstViewIdx = remoteFirstViewIdx;
        return this;
    }

    public int getRemoteFirstViewIdx() {
        return this.remoteFirstViewIdx;
    }


    private int remoteSecondViewIdx;

    public MobileViewHandleInfo setRemoteSecondViewIdx(int remoteSecondViewIdx) {
        this.remoteSecondViewIdx = remoteSecondViewIdx;
        return this;
    }

    public int getRemoteSecondViewIdx() {
        return this.remoteSecondViewIdx;
    }


    private int remoteThirdViewIdx;

    public MobileViewHandleInfo setRemoteThirdViewIdx(int remoteThirdViewIdx) {
        this.remoteThirdViewIdx = remoteThirdViewIdx;
        return this;
    }

    public int getRemoteThirdViewIdx() {
        return this.remoteThirdViewIdx;
    }


    private int remoteFourthViewIdx;

    public MobileViewHandleInfo setRemoteFourthViewIdx(int remoteFourthViewIdx) {
        this.remoteFourthViewIdx = remoteFourthViewIdx;
        return this;
    }

    public int getRemoteFourthViewIdx() {
        return this.remoteFourthViewIdx;
    }


    private int remoteFifthViewIdx;

    public MobileViewHandleInfo setRemoteFifthViewIdx(int remoteFifthViewIdx) {
        this.remoteFifthViewIdx = remoteFifthViewIdx;
        return this;
    }

    public int getRemoteFifthViewIdx() {
        return this.remoteFifthViewIdx;
    }


    private int remoteSixthViewIdx;

    public MobileViewHandleInfo setRemoteSixthViewIdx(int remoteSixthViewIdx) {
        this.remoteSixthViewIdx = remoteSixthViewIdx;
        return this;
    }

    public int getRemoteSixthViewIdx() {
        return this.remoteSixthViewIdx;
    }


    private int remoteSevenViewIdx;

    public MobileViewHandleInfo setRemoteSevenViewIdx(int remoteSevenViewIdx) {
        this.remoteSevenViewIdx = remoteSevenViewIdx;
        return this;
    }

    public int getRemoteSevenViewIdx() {
        return this.remoteSevenViewIdx;
    }


    private int remoteEightViewIdx;

    public MobileViewHandleInfo setRemoteEightViewIdx(int remoteEightViewIdx) {
        this.remoteEightViewIdx = remoteEightViewIdx;
        return this;
    }

    public int getRemoteEightViewIdx() {
        return this.remoteEightViewIdx;
    }
}
