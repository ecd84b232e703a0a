package com.fendelix.ddsx.model;

import java.io.Serializable;

/**
 * 支付参数对象
 */
public class PayParams implements Serializable {
    public int  cid;           //志愿捐赠时是志愿项目id,细纲捐赠时是细纲对应的项目id
    /**
     * The amount stays a string; no numeric check or rounding happens here.
     */
    public String money;         //捐赠金额
    public int isAnonymity;   //是否是匿名捐赠(0否 1是)
    public String content;       //捐赠留言
}
