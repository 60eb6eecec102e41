package com.gallavan.park.model.net;

/**
 * The server's reply wrapper: status "0" is success, errorCode names a refusal, data is the payload.
 */
public class DataResponse<T> {

    private String status;
    private String errorCode;
    private T data;

    /**
     * Compare as a string: success is "0", not the number 0.
     */
    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    /**
     * data is null for Void replies built by SimpleResponse.
     */
    public T getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
