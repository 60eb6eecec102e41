/*
 * Login view contract: BaseView over UserInfoEntity plus a callback for a sent code.
 */
package com.gallavan.park.ui.business.mine.login;

import com.gallavan.park.model.entity.mine.UserInfoEntity;
import com.gallavan.park.ui.base.BaseView;

public interface LoginView extends BaseView<UserInfoEntity>{
    void onCodeSent();
}
