package com.gallavan.park.model.net;

/**
 * A reply without payload, read for requests whose data type is Void.
 */
public class SimpleResponse {

    private String status;
    private String errorCode;

    /**
     * data is always null in the result; only status and errorCode are carried over.
     */
    public DataResponse<Void> toDataResponse() {
        DataResponse<Void> response = new DataResponse<>();
        response.setStatus(status);
        response.setErrorCode(errorCode);
        return response;
    }
}
