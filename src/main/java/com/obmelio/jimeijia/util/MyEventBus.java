/*
 * Event object posted on EventBus. The constructor always sets the tag and at most one payload
 * field, so a receiver switches on tag and reads only the field that its sender fills; the other
 * fields keep null or 0.
 */
package com.obmelio.jimeijia.util;

import android.os.Bundle;

import com.obmelio.jimeijia.bean.GetMyTeamBean;

import java.util.List;

/**
 * EventBus event: a Config tag plus the value that goes with it.
 */
public class MyEventBus {

    public int tag;
    public String str;
    public int num;
    public Bundle bundle;
    public List<GetMyTeamBean.ResultBean.UserlistBean.MyTeamBean> TeamList;

    public MyEventBus(int tag) {
        this.tag = tag;
    }

    public MyEventBus(int tag, String str) {
        this.tag = tag;
        this.str = str;
    }

    public MyEventBus(int tag, int num) {
        this.tag = tag;
        this.num = num;
    }

    public MyEventBus(int tag, Bundle bundle) {
        this.tag = tag;
        this.bundle = bundle;
    }

    public MyEventBus(int tag, List<GetMyTeamBean.ResultBean.UserlistBean.MyTeamBean> TeamList) {
        this.tag = tag;
        this.TeamList = TeamList;
    }
}
