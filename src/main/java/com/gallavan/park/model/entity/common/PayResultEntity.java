package com.gallavan.park.model.entity.common;

import java.util.Map;

/**
 * The result map that Alipay's PayTask.payV2 answers; resultStatus "9000" means paid.
 */
public class PayResultEntity {

    private String resultStatus;

    public PayResultEntity(Map<String, String> result) {
        // A null map leaves resultStatus null, which never equals "9000".
        if (result != null) {
            resultStatus = result.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
