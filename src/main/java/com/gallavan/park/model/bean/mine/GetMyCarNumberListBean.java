/*
 * Request body holding nothing but the user ID inherited from BaseBean.
 */
package com.gallavan.park.model.bean.mine;

import com.gallavan.park.model.bean.BaseBean;

public class GetMyCarNumberListBean extends BaseBean {

    public GetMyCarNumberListBean(){
        super();
    }
}
