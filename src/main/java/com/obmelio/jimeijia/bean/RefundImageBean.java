package com.obmelio.jimeijia.bean;

import java.util.List;

/** Answer of /api/APP_Home/UpdateForImage: Result is the array of stored image paths. */
public class RefundImageBean {

    private int Status;
    /**
     * Result is itself the list here, not an object wrapping one.
     */
    private List<String> Result;

    public int getStatus() {
        return Status;
    }

    public List<String> getResult() {
        return Result;
    }
}
