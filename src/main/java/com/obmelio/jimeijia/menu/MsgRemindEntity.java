/*
 * Holds one message-centre row's display data. Every setter returns this, so a row can be built in
 * one chained expression such as new MsgRemindEntity().setType(1).setTitle(title).
 */
package com.obmelio.jimeijia.menu;

/** One row of the message centre: icon, type 1..6, title, time, summary and whether it opens a list. */
public class MsgRemindEntity {

    /**
     * An int that stays 0 until set.
     */
    private int startIconRec;
    /**
     * Not range-checked here, so any int is stored.
     */
    private int type;
    private String title;
    private String time;
    private String content;
    /**
     * False until set, so a row opens nothing unless a caller enables it.
     */
    private boolean canGo;

    public int getStartIconRec() {
        return startIconRec;
    }

    public MsgRemindEntity setStartIconRec(int startIconRec) {
        this.startIconRec = startIconRec;
        return this;
    }

    public int getType() {
        return type;
    }

    public MsgRemindEntity setType(int type) {
        this.type = type;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public MsgRemindEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getTime() {
        return time;
    }

    public MsgRemindEntity setTime(String time) {
        this.time = time;
        return this;
    }

    public String getContent() {
        return content;
    }

    public MsgRemindEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public boolean isCanGo() {
        return canGo;
    }

    public MsgRemindEntity setCanGo(boolean canGo) {
        this.canGo = canGo;
        return this;
    }
}
