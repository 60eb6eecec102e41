/*
 * Request body whose only field is the user ID inherited from BaseBean.
 */
package com.gallavan.park.model.bean.common;

import com.gallavan.park.model.bean.BaseBean;

/**
 * 常见请求实体类，里面只有用户ID
 */

public class CommonUIDBean extends BaseBean{
    public CommonUIDBean(){
        super();
    }
}
