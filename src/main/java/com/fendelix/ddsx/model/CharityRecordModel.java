/*
 * Holds one donation record as six display strings, amount and time included; the constructor
 * stores them in parameter order, so callers must pass type, project name, status, time, amount
 * and volunteer info exactly so.
 */
package com.fendelix.ddsx.model;

public class CharityRecordModel {
    // 行动方式
    public String type;
    // 项目名称
    public String projectName;
    // 项目状态
    public String projectStatus;
    // 捐赠时间
    public String charityTime;
    // 捐赠金额
    public String charityMoney;
    // 志愿者信息
    public String volunteerInfo;

    public CharityRecordModel(String type, String projectName, String projectStatus, String charityTime, String charityMoney, String volunteerInfo) {
        this.type = type;
        this.projectName = projectName;
        this.projectStatus = projectStatus;
        this.charityTime = charityTime;
        this.charityMoney = charityMoney;
        this.volunteerInfo = volunteerInfo;
    }
}
