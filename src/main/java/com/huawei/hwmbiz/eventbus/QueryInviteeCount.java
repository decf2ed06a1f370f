/*
 * Pairs an invitee count with a CorpApplicantStatus, both fixed at construction.
 */
package com.huawei.hwmbiz.eventbus;

import com.huawei.hwmsdk.enums.CorpApplicantStatus;

public class QueryInviteeCount {

    private int inviteeCount;

    private CorpApplicantStatus corpApplicantStatus;

    /**
     * Neither argument is checked, so a negative count or a null status passes through to the
     * getters.
     */
    public QueryInviteeCount(int inviteeCount, CorpApplicantStatus corpApplicantStatus) {
        this.inviteeCount = inviteeCount;
        this.corpApplicantStatus = corpApplicantStatus;
    }

    public int getInviteeCount() {
        return inviteeCount;
    }

    public CorpApplicantStatus getCorpApplicantStatus() {
        return corpApplicantStatus;
    }
}
