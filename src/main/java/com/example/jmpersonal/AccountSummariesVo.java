package com.example.jmpersonal;

/**
 * One point account of a membership; pointType names the kind of points (e.g. "STAR$").
 */
public class AccountSummariesVo {
    private String pointType;
    private int balance;

    public String getPointType() {
        return pointType;
    }

    public int getBalance() {
        return balance;
    }
}
