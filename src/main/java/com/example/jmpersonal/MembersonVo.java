package com.example.jmpersonal;

import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;

import cn.lanlarex.www.utils.SpUtils;

/**
 * The membership card of the logged-in user, as the server answers it. save keeps it as JSON next
 * to the stored user.
 */
public class MembersonVo {
    private String memberId;
    private ArrayList<MembershipSummariesVo> membershipSummaries;

    public String getMemberId() {
        return memberId;
    }

    public ArrayList<MembershipSummariesVo> getMembershipSummaries() {
        return membershipSummaries;
    }

    public static void save(Context context, MembersonVo vo) {
        SpUtils.put(context, "USER_INFO", "USER_INFO_MEMBERSON", new Gson().toJson(vo));
    }
}
