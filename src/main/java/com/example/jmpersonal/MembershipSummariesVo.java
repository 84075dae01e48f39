package com.example.jmpersonal;

import java.util.ArrayList;

/**
 * One membership of the card (MembersonVo) with its point accounts.
 */
public class MembershipSummariesVo {
    private String membershipType;
    private ArrayList<AccountSummariesVo> accountSummaries;

    public String getMembershipType() {
        return membershipType;
    }

    public ArrayList<AccountSummariesVo> getAccountSummaries() {
        return accountSummaries;
    }
}
