package com.huawei.hwmsdk.model.param;

/**
 * 预约周期会议
 */
public class BookCycleConfParam {
    /**
     * Both parts are held by reference and default to null. Nothing here requires both to be set.
     */
    private BookConfParam bookConfParam;
    private CycleConfParam cycleParam;

    /**
     * 设置预约会议参数
     * @param bookConfParam 预约会议参数
     * @return BookCycleConfParam
     */
    public BookCycleConfParam setBookConfParam(BookConfParam bookConfParam) {
        // The same BookConfParam instance can also be used for a one-off booking, since it is not
        // copied.
        this.bookConfParam = bookConfParam;
        return this;
    }

    /**
     * 返回预约会议参数
     * @return bookConfParam
     */
    public BookConfParam getBookConfParam() {
        return bookConfParam;
    }

    /**
     * 设置周期会议参数
     * @param cycleParam 周期会议参数
     * @return BookCycleConfParam
     */
    public BookCycleConfParam setCycleParam(CycleConfParam cycleParam) {
        this.cycleParam = cycleParam;
        return this;
    }

    /**
     * 返回周期会议参数
     * @return cycleParam
     */
    public CycleConfParam getCycleParam() {
        return cycleParam;
    }
}
