package cn.lanlarex.urhttp.bean;

/**
 * One page of a list answer: the "data" of the envelope for paged calls
 * ({"result": [...], "totalPage": n, "totalRecord": n, "nextPageNo": n}).
 */
public class ApiResponse<T> {
    private T result;
    private int totalPage;
    private int totalRecord;
    private int nextPageNo;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalRecord() {
        return totalRecord;
    }

    public int getNextPageNo() {
        return nextPageNo;
    }
}
